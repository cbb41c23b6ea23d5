/*
 * Reports a user: reads the target user id and a report type from the launching intent, lets the
 * reporter attach at most one picture through a one-slot GridImageAdapter and type text, then
 * sends both through UserRepository. The add cell requests permissions and opens the picture
 * selector with request code 1, and onActivityResult takes the selection under that same code and
 * hands it back to the adapter. picList and the adapter hold one shared list object, so a delete
 * in the grid also removes what startReport would upload. On success the screen closes; on failure
 * it stays open.
 */
package com.syteza.apppublicmodule.module.report;

import app.AppContext;

import utils.ClickUtil;
import common.base.lib.util.DensityUtil;
import utils.PermissionUtil;
import utils.PictureNavigator;
import com.base.libs.utils.StatusBarUtil;
import utils.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.pingan.baselibs.base.BaseActivity;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.R2;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.luck.picture.lib.config.SelectMimeType;

import repository.UserRepository;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import network.ReportResult;
import network.RequestCallback;

public class ReportActivity extends BaseActivity implements GridImageAdapter.OnItemClickListener, GridImageAdapter.onAddPicClickListener {

    @BindView(R2.id.rv_pic)
    public RecyclerView rv_pic;
    @BindView(R2.id.et_content)
    public TextView et_content;
    private GridImageAdapter imageAdapter;
    private ArrayList<LocalMedia> picList = new ArrayList<>();
    /**
     * Intent extra keys that callers use to pass the reported user id and the report type.
     */
    public static String USER_ID = "userid";
    public static String TYPE = "type";
    private String userid;
    private int type;
    private LoadingDialog mLoadingDialog;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setLightMode(true, this);
        isStatusBarTextBlack = false;
        return R.layout.activity_report;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initTo() {
        userid = getIntent().getStringExtra(USER_ID);
        // A missing type extra becomes -1 and is passed unchanged to the report call.
        type = getIntent().getIntExtra(TYPE, -1);
        if (picList == null) {
            picList = new ArrayList<>();
        }
        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.setOnItemClickListener(this);
        // A cap of one makes the add cell vanish once a picture is chosen and come back after it
        // is deleted, so at most one attachment exists.
        imageAdapter.setSelectMax(1);
        imageAdapter.setList(picList);
        rv_pic.setAdapter(imageAdapter);
    }

    @Override
    public void initView() {
        // Three columns with 8dp spacing; this only sets layout and decoration, while the adapter
        // itself is attached in initTo.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_pic.addItemDecoration(new SpacingDecoration(DensityUtil.dp2px(this, 8), DensityUtil.dp2px(this, 8), true));
        rv_pic.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Code 1 matches the request code that onAddPicClick passes to
                // PictureNavigator.openSelector.
                case 1:
                    // 图片选择结果回调
                    ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    // The selector's list replaces picList and is then given to the adapter, so
                    // both share one object again; notifyDataSetChanged is needed because setList
                    // does not redraw the grid.
                    picList = result;
                    if (result == null) {
                        return;
                    }
                    if (imageAdapter != null) {
                        imageAdapter.setList(picList);
                        imageAdapter.setSelectMax(1);
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    @Override
    public void onAddPicClick(ArrayList<LocalMedia> list) {
        // Fast repeated taps are dropped, so the permission request and the selector are started
        // only once.
        if (ClickUtil.isFastDoubleClick()){
            return;
        }
        PermissionUtil.requestPermission(ReportActivity.this, new PermissionUtil.PermissionCallback() {

            @Override
            public void onRequestFail(String tips) {
                ToastUtil.showToast(String.format("请同意%s，用于拍摄图片进行存储，发布动态功能", tips));
            }

            @Override
            public void onRequestSuccess() {
                // Opens the selector with request code 1 and the current picList; the chosen media
                // arrive in onActivityResult.
                PictureNavigator.openSelector(ReportActivity.this, 1, false, picList);
            }
        }, PermissionUtil.getPermissions());
    }

    @Override
    @OnClick({R2.id.tv_cancel, R2.id.tv_send,R2.id.rlRoot})
    public void onClick(View pView) {
        if (ClickUtil.isFastDoubleClick()){
            return;
        }
        // Clicks arrive through the binding's debounced listeners and must also pass the
        // fast-click check above.
        int id = pView.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_send) {
            hideInputMethod();
            // Text is required only when no picture is attached: no picture with empty text shows
            // a toast, but a picture with empty text still sends.
            if (picList == null || picList.isEmpty()) {
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showToast("请输入内容");
                } else {
                    startReport();
                }
            } else {
                startReport();
            }
        } else if (id == R.id.rlRoot) {
            hideInputMethod();
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.clearFocus();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Positions past the end of picList are ignored, and so are media that are not images.
        if (picList != null && !picList.isEmpty() && position < picList.size()) {
            int mimeType = PictureMimeType.getMimeType(picList.get(position).getMimeType());
            // only images are previewed
            if (mimeType == SelectMimeType.TYPE_IMAGE){
                PictureNavigator.openPreview(this,position,picList,false);
            }
        }
    }

    private void startReport() {
        // The dialog is created once and reused across later sends.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
        MultipartBody.Part filePart = null;
        if (picList != null && !picList.isEmpty()) {
            //上传文件
            String photoPath = picList.get(0).getPath();
            // Content URIs are turned into a file path before the part is built; only the first
            // item is uploaded, matching the one-picture cap.
            String path = PictureMimeType.isContent(picList.get(0).getPath()) ?
                    PictureFileUtils.getPath(ReportActivity.this, Uri.parse(photoPath)) : photoPath;
            filePart = getImgBody("attachment", path);
        }
        // filePart stays null when no picture is attached or when the path does not lead to a
        // file.
        UserRepository.reportUser(userid, type, et_content.getText().toString(), filePart)
                .subscribe(new RequestCallback<ReportResult>() {
                    @Override
                    public void onSuccess(ReportResult pReportResult) {
                        ToastUtil.showToast(R.string.tip_off_success);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        finish();
                    }

                    @Override
                    public void onError(String pS) {
                        ToastUtil.showToast(R.string.tip_off_failed);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds a multipart form field named partName from a local file sent as
     * application/octet-stream, with the file's own name as the upload filename. Returns null when
     * the path is empty after content-URI conversion or does not point to an existing regular
     * file.
     */
    private MultipartBody.Part getImgBody(String partName, String path) {
        // Repeats the content-URI check so that callers passing a path still in content form get
        // it converted here.
        if (PictureMimeType.isContent(path)) {
            path = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(path));
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }
        return null;
    }

}
