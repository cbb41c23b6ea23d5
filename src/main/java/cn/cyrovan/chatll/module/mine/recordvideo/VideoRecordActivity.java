/*
 * Runs a full-screen camera screen that records a video clip or takes a photo, then hands the
 * result on. A single background executor runs one of two recording loops, which share the
 * recording, paused, pausedInBackground and elapsedTime fields with the UI thread; the loops count
 * elapsed time in fixed steps, drive the progress ring and end by calling showCaptureResult. A
 * video result goes straight to dispatchResult. A photo is taken by recording a short clip,
 * pulling its first frame into a preview, and saving that frame as a JPEG on confirm. Gallery
 * picks arrive through onActivityResult, and selections passed to finishWithResult are stored as
 * JSON in PropertiesUtil before the screen either sets a result or opens the next screen.
 */
package cn.cyrovan.chatll.module.mine.recordvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.view.Window;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.compress.CompressImgUtil;
import com.luck.picture.lib.compress.CompressInterface;
import com.luck.picture.lib.config.Constants;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.tools.MediaSelectorUtil;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.syteza.record.activity.RecordBaseActivity;
import com.syteza.record.adapter.FiltersAdapter;
import com.syteza.record.bean.FilterInfo;
import com.syteza.record.gpufilter.SlideGpuFilterGroup;
import com.syteza.record.gpufilter.helper.MagicFilterType;
import com.syteza.record.widget.CameraView;
import com.syteza.record.widget.CircularProgressView;
import com.syteza.record.widget.FiltersChooseWindow;
import com.syteza.record.widget.FocusImageView;

import app.navigation.Navigator;
import lib.json.core.GsonHelper;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.SelectMimeType;
import common.base.lib.util.DensityUtil;
import lib.base.common.utils.ToastHelper;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频录制与拍照
 */
public class VideoRecordActivity extends RecordBaseActivity implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, View.OnTouchListener, SlideGpuFilterGroup.OnFilterChangeListener {

    /**
     * Intent extra key and values chosen by the caller. The jump tag decides where dispatchResult
     * sends a captured path, and in initData it sets the duration limits and which controls show;
     * a missing tag counts as JUMP_DEFAULT.
     */
    public static final String JUMP_TAG_KEY = "jump_tag";
    public static final int JUMP_MEDIA_LIST = 200;
    public static final int JUMP_DEFAULT = 201;
    public static final int JUMP_WITH_TYPE = 202;
    /**
     * Boolean extra. When true, finishWithResult sets a result code for the caller instead of
     * opening the post screen, and initData restores the previously stored selection.
     */
    public static final String RESULT_KEY = "RESULT";


    public CameraView cameraView; //camera的预览view
    public FocusImageView focusImageView;
    public TextView tipText, closeButton, beautyButton, filterButton;
    public ImageView previewImage, takePhotoButton, switchCameraButton;
    public CircularProgressView captureProgress; //拍摄时长进度条
    public LinearLayout actionLayout;
    public List<String> typeNames;
    public List<View> typeViews;
    public RelativeLayout previewLayout;
    public TextView cancelButton, confirmButton;

    public FiltersChooseWindow filtersWindow;
    public ViewPager typeViewPager;

    /**
     * Limits in seconds, overwritten in initData: 10 and 3 for JUMP_DEFAULT, 30 and 5 otherwise.
     * Loops and checks multiply them by 1000 to compare them against elapsedTime in milliseconds.
     */
    public int maxDuration = 30, minDuration = 5; //单次拍摄视频的最长、最短时长
    /**
     * Flags shared between the UI thread and the recording loop; clearing recording from any
     * handler makes the loop leave on its next check.
     */
    public boolean paused = false;
    public boolean recording = false;

    public boolean authRequired = false; //是否需要实名认证

    public boolean returnResult = false; //选择图片是否返回结果

    public int jumpTag; //进入原因


    /**
     * Selected capture mode: 0 records video, 1 takes a photo from a short clip; set by initTypes
     * and selectType.
     */
    public int typeIndex = 0;
    /**
     * Frame taken from the photo clip, shown in the preview and written out by savePhoto; null
     * means nothing is awaiting confirmation.
     */
    public Bitmap capturedBitmap;
    public GsonHelper gson;
    public String videoPath;
    /**
     * Each loop step sleeps this long and then adds the same amount to elapsedTime, so elapsedTime
     * counts completed steps rather than wall-clock time.
     */
    public long frameInterval = 50L; //进度刷新间隔，毫秒
    public long elapsedTime = 0L;  //拍摄时长，通过时间累加
    public ExecutorService executor; //录制线程
    public String mediaJson; //图片信息
    /**
     * Set by onPause only while recording and not manually paused, so onResume knows to restart
     * the recorder it paused.
     */
    public boolean pausedInBackground = false; //后台暂停
    /**
     * Media gathered so far. It is replaced by gallery results and compression output, appended to
     * by photo capture, and serialized in finishWithResult.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();  //选中的媒体
    /**
     * Raw value of the type extra: 0 video only, 1 photo only, anything else offers both.
     */
    public int recordType; //录制的类型,0视频，1图片

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window feature and fullscreen flags are set before setContentView, because the platform
        // requires window features to be requested before content is added.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recorde);

        // One worker thread, so a recording task submitted while another runs waits in the queue
        // instead of running alongside it.
        executor = Executors.newSingleThreadExecutor();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the flag ends a running loop, and shutdownNow interrupts its sleep; the
        // resulting InterruptedException is caught inside the task.
        recording = false;
        executor.shutdownNow();
        releaseCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and empty intents leave the screen unchanged.
        if (resultCode != RESULT_OK || null == data) {
            return;
        }
        switch (requestCode) {
            // Request 1 takes the whole picked list and finishes with result code 100 when the
            // list holds anything.
            case 1:
                selectedMedia = PictureSelector.obtainSelectorList(data);
                if (selectedMedia != null && !selectedMedia.isEmpty()) {
                    finishWithResult(100);
                }
                break;

            // Request 2 uses only the first picked item's path, sending it through the same
            // dispatch as a recorded clip, with type 1.
            case 2:
                selectedMedia = PictureSelector.obtainSelectorList(data);
                if (selectedMedia != null && !selectedMedia.isEmpty() && selectedMedia.get(0) != null && !TextUtils.isEmpty(selectedMedia.get(0).getPath())) {
                    dispatchResult(selectedMedia.get(0).getPath(), 1);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While a recording loop runs, back only clears the flag, which stops the loop and lets it
        // finish the clip as usual; the screen stays open.
        if (recording) {
            recording = false;
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switching is blocked while recording. After each switch the front camera gets beauty
        // level 5 and the back camera 0.
        if (id == R.id.btn_camera_switch) {
            if (recording) {
                return;
            }
            cameraView.switchCamera();
            if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraView.changeBeautyLevel(5);
            } else {
                cameraView.changeBeautyLevel(0);
            }
        } else if (id == R.id.mCapture) {
            onCaptureClick();
        } else if (id == R.id.btn_camera_beauty) {
            if (recording) {
                return;
            }
            if (recordType == 0) { //视频
                MediaSelectorUtil.selectVideo(this, 1, false);
            } else if (recordType == 1) { //图片
                MediaSelectorUtil.selectImg(this, 9, false, selectedMedia);
            } else
                showMediaChooser();
        } else if (id == R.id.btn_camera_filter) {
            filtersWindow.showWithLocation(actionLayout);
        } else if (id == R.id.take_photo) {
            onCaptureClick();
        } else if (id == R.id.btn_close) {
            releaseCamera();
            finish();
        } else if (id == R.id.btn_cancel) {
            if (capturedBitmap != null) {
                capturedBitmap= null;
            }
            deleteVideoFile();

            previewLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_confirm && capturedBitmap != null) {
            String path  = savePhoto();
            if (!TextUtils.isEmpty(path)) {
                addImageMedia(path);
            }
            previewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
        // Undoes only the automatic pause from onPause; a pause the user made stays.
        if (recording && pausedInBackground) {
            cameraView.resume(true);
            pausedInBackground = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An active recording that is not manually paused is paused here, so the loop stops
        // counting while the activity is in the background.
        if (recording && !paused) {
            cameraView.pause(true);
            pausedInBackground = true;
        }
        cameraView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open photo preview, then is swallowed while recording; otherwise
        // the camera is released and the screen finishes before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (previewLayout != null && previewLayout.getVisibility() == View.VISIBLE) {
                previewLayout.setVisibility(View.GONE);
                return true;
            }

            if (recording) {
                return true;
            }
            releaseCamera();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 声明自动聚焦回调函数
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.e("hero", "----onAutoFocus====" + success);
            // Reports the focus outcome to the focus indicator so it can show success or failure.
            if (success) {
                focusImageView.onFocusSuccess();
            } else {
                focusImageView.onFocusFailed();

            }
        }
    };


    /**
     * Photo-mode task: records a clip with startRecord(1) for about one second, then stops and
     * shows the result. With the default 50 ms interval the loop counts until elapsedTime passes
     * 1000, exiting at 1050 after 21 steps.
     */
    public Runnable timedRecordTask = new Runnable() {
        public void run() {
            startNewRecording();
            try {
                cameraView.setSavePath(videoPath);
                cameraView.startRecord(1);
                while (elapsedTime <= 1 * 1000 && recording) {
                    // While paused the loop neither sleeps nor counts, so elapsedTime holds still.
                    if (!(paused || pausedInBackground)) {
                        Thread.sleep(frameInterval);
                        elapsedTime += frameInterval;
                    }
                }
                recording = false;
                cameraView.stopRecord();
                //定时器通知UI线程去显示结果
                showCaptureResult();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * 视频录制
     */
    public Runnable videoRecordTask = new Runnable() {
        // Video-mode task: starts the recorder with startRecord(0), shows the progress ring and
        // hides the close button. It then counts steps until elapsedTime exceeds maxDuration
        // seconds or recording is cleared by a tap, back, a mode change or onDestroy.
        public void run() {
            startNewRecording();
            try {
                cameraView.setSavePath(videoPath);
                cameraView.startRecord(0);

                //去开启UI线程，使进度条从0到100%流畅变化
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        captureProgress.setSelected(true);
                        //隐藏按钮
                        closeButton.setVisibility(View.GONE);
                        captureProgress.setVisibility(View.VISIBLE);
                    }
                });

                // With maxDuration 30 the last check that passes is at 30000, so an uninterrupted
                // clip ends when elapsedTime reaches 30050.
                while (elapsedTime <= maxDuration * 1000 && recording) {
                    if (!(paused || pausedInBackground)) {
                        //去开启UI线程，使进度条从0到100%流畅变化
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is in milliseconds, measured against the total of
                                // maxDuration * 1000 set in initView.
                                captureProgress.setProcess((int) elapsedTime);
                            }
                        });
                        Thread.sleep(frameInterval);
                        elapsedTime += frameInterval;
                    }
                }

                recording = false;
                cameraView.stopRecord();
                // A result is produced only if the screen is still in video mode. A clip shorter
                // than minDuration seconds, for example 4950 ms against a 5 s minimum, only shows
                // the tip, and the file is left as recorded.
                if (typeIndex == 0) {
                    if (elapsedTime < minDuration * 1000) {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("StringFormatMatches")
                            @Override
                            public void run() {
                                ToastHelper.show(String.format(getString(R.string.record_tips), minDuration));
                            }
                        });
                    } else {
                        //定时器通知UI线程去显示结果
                        showCaptureResult();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Wraps a recorded or picked video as the only selected item, with its duration read from the
     * file, and finishes with result code 99.
     */
    private void addVideoMedia(String path) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(path);
        localMedia.setMimeType(MediaUtils.getMimeTypeFromMediaUrl(path));
        localMedia.setDuration(MediaUtils.getVideoSize(this, path).getDuration());
        localMedia.setChooseModel(SelectMimeType.TYPE_VIDEO);
        if (selectedMedia != null) {
            selectedMedia.clear();
        } else {
            selectedMedia = new ArrayList<>();
        }
        selectedMedia.add(localMedia);

        //将选中的视频传入到其他界面进行编辑
        finishWithResult(99);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only filter-list clicks matter: the row is marked and its name is passed to the camera
        // view as the filter.
        if (adapter != null && adapter instanceof FiltersAdapter) {
            FiltersAdapter filtersAdapter = (FiltersAdapter) adapter;
            filtersAdapter.setSelected(position);
            FilterInfo item = filtersAdapter.getItem(position);
            if (item == null) return;

            if (cameraView != null) {
                cameraView.setFilterType(item.name);
            }
        }
    }

    private void selectType(int index) {
        // Changing mode abandons any running recording and forgets the current clip path before
        // the controls are reset.
        recording = false;
        videoPath = "";
        // The ring is reset only when it has shown progress.
        if (captureProgress != null && captureProgress.getProcess() > 0) {
            captureProgress.setSelected(false);
            captureProgress.setProcess(0);
            captureProgress.setVisibility(View.GONE);
        }
        closeButton.setVisibility(View.VISIBLE);

        typeIndex = index;
        // The chosen label is drawn larger with its marker visible; the others are drawn smaller
        // and hide their marker while keeping its space.
        if (typeViews != null) {

            for (int i = 0; i < typeViews.size(); i++) {
                View vp = typeViews.get(i);

                TextView title = vp.findViewById(R.id.tv_title);
                ImageView point = vp.findViewById(R.id.iv_point);
                if (index == i) {
                    title.setTextSize(14);
                    point.setVisibility(View.VISIBLE);
                } else {
                    title.setTextSize(12);
                    point.setVisibility(View.INVISIBLE);
                }
            }
        }

        // The photo button appears only in photo mode and the ring only in video mode; both lead
        // to onCaptureClick.
        takePhotoButton.setVisibility(typeIndex == 1 ? View.VISIBLE : View.GONE);
        captureProgress.setVisibility((typeIndex == 0 ? View.VISIBLE : View.GONE));
    }


    private void deleteVideoFile() {
        // Nothing happens for an empty path, such as after selectType has cleared it.
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
    }

    private void initData() {
        typeNames = new ArrayList<>();
        typeViews = new ArrayList<>();
        gson = new GsonHelper();

        Intent intent = getIntent();
        // Defaults: type 0, jump tag JUMP_DEFAULT, no result, no name flag.
        int type = intent.getIntExtra("type", 0);
        jumpTag = getIntent().getIntExtra(JUMP_TAG_KEY, JUMP_DEFAULT);
        returnResult = getIntent().getBooleanExtra(RESULT_KEY, false);
        authRequired = getIntent().getBooleanExtra("name_auth", false);
        // A caller that wants a result gets the previously stored selection back; otherwise the
        // stored selection is removed so it is not reused.
        if (returnResult) {
            mediaJson = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, "");
        } else {
            PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.SELECT_PIC);
        }
        // The restored JSON becomes the starting selection; an empty string keeps the existing
        // list.
        if (!TextUtils.isEmpty(mediaJson)) {
            selectedMedia = gson.fromJson(mediaJson, new TypeToken<List<LocalMedia>>() {
            }.getType());
        }

        // JUMP_DEFAULT shows the tip and hides the gallery button and the mode pager.
        beautyButton.setVisibility(jumpTag == JUMP_DEFAULT ? View.INVISIBLE : View.VISIBLE);
        typeViewPager.setVisibility(jumpTag == JUMP_DEFAULT ? View.GONE : View.VISIBLE);

        tipText.setVisibility(jumpTag == JUMP_DEFAULT ? View.VISIBLE : View.GONE);

        maxDuration = jumpTag == JUMP_DEFAULT ? 10 : 30;
        minDuration = jumpTag == JUMP_DEFAULT ? 3 : 5;

        // initTypes must run before the labels are inflated, because it fills typeNames and sets
        // typeIndex.
        initTypes(type);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < typeNames.size(); i++) {
            View itemView = inflater.inflate(R.layout.item_type_layout, null);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitle.setText(typeNames.get(i));
            typeViews.add(itemView);
            // Copied into a final local so each click listener keeps its own page index.
            final int pos = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeViewPager.setCurrentItem(pos);
                }
            });
        }

        // The pager is wired only when there is a choice of modes or the tag is not JUMP_DEFAULT;
        // selectType then applies the starting mode in either case.
        if (typeViews.size() > 1 || jumpTag != JUMP_DEFAULT) {
            setupTypePager();
        }
        selectType(typeIndex);

    }


    private void initView() {
        cameraView = findViewById(R.id.camera_view);
        // The progress ring doubles as the video capture button, since it has the mCapture id
        // handled in onClick.
        captureProgress = findViewById(R.id.mCapture);
        closeButton = findViewById(R.id.btn_close);
        tipText = findViewById(R.id.tv_tip);
        takePhotoButton = findViewById(R.id.take_photo);
        focusImageView = findViewById(R.id.focusImageView);
        beautyButton = findViewById(R.id.btn_camera_beauty);
        filterButton = findViewById(R.id.btn_camera_filter);
        switchCameraButton = findViewById(R.id.btn_camera_switch);
        actionLayout = findViewById(R.id.ll_action);
        typeViewPager = findViewById(R.id.vp_choose);
        previewLayout = findViewById(R.id.rl_preview);
        previewImage = findViewById(R.id.iv_preview);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        filtersWindow = new FiltersChooseWindow(this);
        filtersWindow.setOnItemClickListener(this);
        // initData runs before setTotal below, so the ring's total uses the duration chosen for
        // the jump tag, such as 10000 ms for JUMP_DEFAULT.
        initData();
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        cameraView.setOnTouchListener(this);  //预览界面的触屏的监听
        takePhotoButton.setOnClickListener(this);

        cameraView.setOnFilterChangeListener(this);
        switchCameraButton.setOnClickListener(this);

        captureProgress.setTotal(maxDuration * 1000);
        captureProgress.setOnClickListener(this);
    }

    /**
     * 复写触屏对焦事件，处理对焦
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The camera view sees every touch first; front-camera touches are then left unhandled and
        // no focus is requested.
        cameraView.onTouch(event);
        // 前置摄像头点击 不做处理
        if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 获取点击坐标
            float x = event.getRawX();
            float y = event.getRawY();
            // 将显示控件的坐标系统 --》 转化为 相机坐标系统
            float screenWidth = DensityUtil.screenWidth;
            float screenHeight = DensityUtil.screenHeight;
            // Maps a screen tap into the rotated camera frame. On a 1080 by 1920 screen, a tap at
            // (100, 400) gives newx = 1080 * 400 / 1920 = 225 and newy = 980 * 1920 / 1080, about
            // 1742.
            float newx = screenWidth * y / screenHeight; //旋转90度
            float newy = (screenWidth - x) * screenHeight / screenWidth;

            Point point = new Point((int) newx, (int) newy);
            cameraView.onFocus(point, autoFocusCallback);
            // Focus is requested at the mapped point, while the indicator is drawn at the raw
            // screen point.
            focusImageView.startFocus(new Point((int) x, (int) y));
        }
        return true;
    }

    /**
     * 选着视频或者图片
     */
    private void showMediaChooser() {
        // Reached only when both modes are offered. Each choice first moves the pager, which calls
        // selectType when the page actually changes, and then opens the matching gallery picker.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder();
        actionSheetDialog.addSheetItem("视频(最长不能超过30秒)", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        typeViewPager.setCurrentItem(0);
                        MediaSelectorUtil.selectVideo(VideoRecordActivity.this, 1, false);
                    }
                });
        actionSheetDialog.addSheetItem("图片", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        typeViewPager.setCurrentItem(1);
                        MediaSelectorUtil.selectImg(VideoRecordActivity.this, 9, false, selectedMedia);
                    }
                });
        actionSheetDialog.show();
    }

    /**
     * 视频拍照事件回调，点击开始录制，再次点击，录制完成
     */
    private void onCaptureClick() {
        // Starting submits the task for the current mode. A tap while recording either stops a
        // video that has passed the minimum or shows a minimum-length toast, and while paused it
        // resumes instead.
        if (!recording) { //开始录制
            executor.execute((typeIndex == 0) ? (videoRecordTask) : (timedRecordTask));
        } else {
            if (!paused) { //完成录制
                // The comparison is strictly greater: with a 5 s minimum, a stop at exactly 5000
                // ms is refused here, though the loop itself accepts 5000.
                if (elapsedTime > minDuration * 1000) {
                    recording = false;
                    // The worker loop sees the cleared flag on its next check and then runs its
                    // own stop and result steps.
                    cameraView.stopRecord();
                } else {
                    ToastHelper.show(String.format("录制时间最短%s秒哟", minDuration));
                }
            } else { //恢复
                cameraView.resume(false);
                // Clearing the manual pause lets the loop count again.
                paused = false;
            }
        }
    }

    /**
     * 设置可拍摄的类型
     *
     * @param type 0视频， 1拍照
     */
    public void initTypes(int type) {
        // Single-mode types fix typeIndex. For any other value typeIndex keeps its current value,
        // 0 on first use, so the screen opens in video mode.
        recordType = type;
        switch (type) {
            case 0:
                typeNames.add("视频");
                typeIndex = 0;
                break;
            case 1:
                typeNames.add("拍照");
                typeIndex = 1;
                break;
            default:
                typeNames.add("视频");
                typeNames.add("拍照");
                break;
        }
    }


    /**
     * 保存图片
     */
    public String savePhoto() {

        // Photos go into a pic folder under the base folder, created if missing, and are named by
        // the current time in milliseconds.
        String rootPath = Constants.getBaseFolder() + "pic/";
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdir();
        }

        String imgPath = System.currentTimeMillis() + ".jpg";
        File picturePath = new File(file, imgPath);

        try {
            FileOutputStream out = new FileOutputStream(picturePath);
            // Full-quality JPEG; the clip the frame came from is deleted once the bitmap has been
            // written to the stream.
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            //录制生成的文件被裁剪没用，生成图片的文件也需要删除
            deleteVideoFile();

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The file is also inserted into the MediaStore image table, and a scan broadcast is
            // sent so gallery apps list it.
            MediaStore.Images.Media.insertImage(getContentResolver(), picturePath.getAbsolutePath(), imgPath, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picturePath)));
        // Clearing the bitmap marks the preview as handled.
        capturedBitmap = null;

        // The path is built from the names alone, so it is returned even when writing raised a
        // caught exception.
        return rootPath + imgPath;
    }

    @Override
    public void onFilterChange(final MagicFilterType filterType) {
        // Posted to the UI thread so the toast is shown from the main thread, whatever thread
        // reports the change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (filterType == MagicFilterType.NONE) {
                    Toast.makeText(VideoRecordActivity.this, "当前没有设置滤镜" + "--" + String.valueOf(filterType), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VideoRecordActivity.this, "当前滤镜切换为--" + String.valueOf(filterType), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * 将图片转到上个界面
     */
    private void addImageMedia(String path) {
        // Unlike addVideoMedia, this appends to the existing selection, with zero duration.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(path);
        localMedia.setMimeType(MediaUtils.getMimeTypeFromMediaUrl(path));
        localMedia.setDuration(0);
        localMedia.setChooseModel(SelectMimeType.TYPE_IMAGE);
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        selectedMedia.add(localMedia);
        //压缩图片放进去
        CompressImgUtil.compress(this, selectedMedia, new CompressInterface.CompressListener() {
            @Override
            public void onCompressSuccess(List<LocalMedia> compressImage) {
                // The compression output replaces the whole selection.
                selectedMedia = compressImage;
            }

            @Override
            public void onCompressError(List<LocalMedia> compressImage, String msg) {
            }
        })
                .compress();

        // finishWithResult runs as soon as compress() returns, so it stores whatever the list
        // holds at that moment.
        finishWithResult(100);
    }

    /**
     * 释放相机资源
     */
    private void releaseCamera() {
        // The null check lets this be called before initView has found the view.
        if (cameraView != null) {
            cameraView.onDestroy();
        }
    }

    private void setupTypePager() {
        // The pages are the mode label views themselves; selecting a page switches mode through
        // selectType.
        ViewPagerAdapter2 vpAdapter = new ViewPagerAdapter2();
        vpAdapter.setViews(typeViews);
        typeViewPager.setAdapter(vpAdapter);

        typeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化拍摄视频需要用到的一些变量初始状态
     */
    private void startNewRecording() {
        // Resets all loop state and picks a fresh clip path named by the current time, so each
        // recording writes a new file.
        recording = true;
        paused = false;
        pausedInBackground = false;
        elapsedTime = 0;
        //设置录制文件的路径保存的地方
        videoPath =
                Constants.getPath("record/",
                        System.currentTimeMillis() + ".mp4");
    }

    /**
     * 录制结束后在UI线程显示结果：拍照显示预览，视频直接跳转
     */
    private void showCaptureResult() {
        // Runs on the UI thread: resets the ring and shows a loading indicator. After 500 ms on
        // photo-only screens, or 1500 ms otherwise, it either previews the first frame in photo
        // mode or dispatches the clip.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                captureProgress.setProcess(0);
                captureProgress.setSelected(false);
                closeButton.setVisibility(View.VISIBLE);
                showLoading("加载中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endLoading();
                        if (typeIndex == 1) {
                            capturedBitmap = extractVideoFrame();
                            // A frame that cannot be read leaves no preview, and the clip stays on
                            // disk.
                            if (capturedBitmap != null) {
                                previewImage.setImageBitmap(capturedBitmap);
                                previewLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dispatchResult(videoPath, 0);
                        }
                    }
                }, recordType == 1 ? 500L : 1500L);
            }
        });
    }


    /**
     * 界面跳转
     */
    private void dispatchResult(String path, int type) {
        // An empty path returns without finishing the screen.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Media-list callers get the clip wrapped as a selection, default callers go to
        // openVideoAuthWithNameFlag with authRequired, and typed callers open the image or video
        // screen with the type; any other tag just finishes.
        switch (jumpTag) {
            case JUMP_MEDIA_LIST:
                addVideoMedia(path);
                break;
            case JUMP_DEFAULT:
                Navigator.openVideoAuthWithNameFlag(this, path, authRequired);
                break;
            case JUMP_WITH_TYPE:
                Navigator.openImageVideo(this, path, type);
                break;
        }
        finish();
    }


    /**
     * 提取截图并显示
     */
    @SneakyThrows
    public Bitmap extractVideoFrame() {
        // Returns the sync frame nearest to 1 microsecond, or null when the data source is
        // rejected; the retriever is released in either case.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            //获取第一微秒的帧 (单位是微秒而不是毫秒)
            bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            // release() throws IOException on newer SDKs
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private void finishWithResult(int resultCode) {
        // The selection is stored before finishing, so a later opening with the result extra can
        // restore it in initData.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, gson.toJson(selectedMedia));
        // The result codes used in this class are 99 for a video and 100 for images.
        if (returnResult) { //返回结果
            setResult(resultCode);
        } else {
            Navigator.openPostImgDynamic(this, recordType);
        }
        finish();
    }

    /**
     * viewPager的适配器
     */
    public class ViewPagerAdapter2 extends PagerAdapter {
        /**
         * Holds the caller's list directly; instantiateItem adds those same view objects to the
         * pager.
         */
        public List<View> views;

        public void setViews(List<View> views) {
            this.views = views;
            this.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is the view itself, so isViewFromObject compares by identity and
            // destroyItem removes that same view.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
