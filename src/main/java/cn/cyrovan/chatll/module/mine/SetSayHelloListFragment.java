/*
 * Shows one list of greeting entries and lets the user add, delete, preview and play them; the
 * list's kind ("text", "img" or "audio") comes from the "type" bundle argument. onRefresh asks the
 * presenter for the list, and the presenter answers through the view callbacks (onDataLoaded,
 * onLoadFailed, onMessageSent, onDeleted, onTipMsg), which update the adapter and dismiss
 * loadingDialog. Adding takes a different path for each type: a text dialog, an audio recording
 * activity returning request code 1000, or an image picker checked against the user's real-person
 * verification state. One MediaPlayer with the fields playingUrl, playingPosition, playingView and
 * selectedView plays audio rows, and resetAudio stops it whenever the page is hidden, left or
 * destroyed.
 */
package cn.cyrovan.chatll.module.mine;

import app.AppContext;

import utils.ClickUtil;
import utils.PictureHelper;
import utils.DpUtils;
import utils.ToastUtil;
import app.base.common.utils.PermissionHelper;

import view.SayHelloView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyrovan.chatll.dialog.SetSayHelloAddTextDialog;
import cn.cyrovan.chatll.dialog.SetSayHelloDeleteDialog;
import cn.cyrovan.chatll.module.dynamic.SpaceItemDecoration;
import cn.cyrovan.chatll.module.face.RealVerifyAct;
import cn.cyrovan.chatll.module.mine.adapter.SetSayHelloAdapter;
import cn.cyrovan.chatll.mvp.presenter.SetSayHelloPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.demo.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.rabbit.common_words.AddAudioWordActivity;

import repository.BannerService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置打招呼页面
 */
public class SetSayHelloListFragment extends BasePagerFragment implements SayHelloView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Guards the one-time RecyclerView and refresh setup; the presenter, user and loading dialog
     * above it are still created again on every initView call.
     */
    public boolean initialized;

    @BindView(R.id.tv_ddd_hint) public TextView tvDddHint;
    @BindView(R.id.rv_list) public RecyclerView rv_list;
    @BindView(R.id.refreshLayout) public SwipeRefreshLayout refreshLayout;
    public SetSayHelloAdapter adapter;

    /**
     * Picks the add behaviour in click and filters which sent or returned entries get inserted;
     * any value other than "text", "img" or "audio" gives the "文字" hint and makes the add button
     * do nothing.
     */
    public String type;
    public UserInfo userInfo;

    public LoadingDialog loadingDialog;
    public SetSayHelloAddTextDialog addTextDialog;
    public SetSayHelloDeleteDialog deleteDialog;
    public SetSayHelloPresenter presenter;
    /**
     * One player shared by all rows: playAudio releases it and creates a new one, and resetAudio
     * stops it and loads the URL again.
     */
    public MediaPlayer mediaPlayer;
    public String playingUrl;
    /**
     * Adapter position of the row last started, or -1 before any row has been tapped; tapping the
     * same position again replays that row.
     */
    public int playingPosition = -1;
    public View playingView;
    /**
     * After a row is selected this points to the same view as playingView; it is the view whose
     * animation is stopped when another row is chosen or an entry is deleted.
     */
    public View selectedView;
    /**
     * Starts true, so the first onResume before any onHiddenChanged call only stops audio.
     */
    public boolean hidden = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_setsayhello_list;
    }

    @Override
    public void initView() {
        presenter = new SetSayHelloPresenter(this);
        userInfo = BannerService.getCurrentUser();
        loadingDialog = new LoadingDialog(getContext());
        // The early return runs after the presenter and dialog are recreated, so a repeat call
        // renews those but leaves the adapter and listeners from the first call.
        if (initialized) return;
        initialized = true;
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.addItemDecoration(new SpaceItemDecoration(DpUtils.dp2px(6), DpUtils.dp2px(10)));
        adapter = new SetSayHelloAdapter();
        adapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(adapter);
        //解决RecyclerView "item更新会闪烁的问题"
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView v, final int scrollState) {
                super.onScrollStateChanged(v, scrollState);
            }
        });
        rv_list.setNestedScrollingEnabled(false);
        // For example, type "audio" gives "语音", "img" gives "图片", and null or any other value
        // gives "文字"; the hint relies on parseBundle having already set type.
        String h = "img".equals(type) ? "图片" : "audio".equals(type) ? "语音" : "文字";
        tvDddHint.setHint(getString(R.string.tv_add_sayhello_word, h));
    }

    @Override
    public void initTo() {

    }

    @Override
    public void onPageVisible(boolean isVisible, boolean firstVisible) {
        // The list loads only when the page is visible for the first time; every other call,
        // whether it hides the page or shows it again, stops playback and the row animation.
        if (!firstVisible || !isVisible) resetAudio(playingView, playingUrl);
        else onRefresh();
    }

    @OnClick(R.id.ll_add_word)
    public void click(View v) {
        // The three type checks are independent and at most one of them matches, so one tap starts
        // a single add flow.
        if ("text".equals(type)) {
            if (getActivity() == null) return;
            if (addTextDialog == null) addTextDialog = new SetSayHelloAddTextDialog();
            // The listener is set again on each tap because the dialog instance is reused across
            // taps.
            addTextDialog.setOnSendListener((msg) -> this.sendWord(msg));
            showDialogFragment(getActivity(), addTextDialog);
        }
        if ("audio".equals(type)) {
            if (getActivity() == null) return;
            Intent intent = new Intent(getActivity(), AddAudioWordActivity.class);
            intent.putExtra(AddAudioWordActivity.ACTION_ADD_AUDIO, "auto_set_say_hello");
            // The recorded entry comes back in onActivityResult under request code 1000.
            startActivityForResult(intent, 1000);
        }
        if ("img".equals(type)) {
            if (getActivity() == null) return;
            // 未提交真人认证时先进入认证页
            if (userInfo == null || userInfo.realmGet$is_real_verifty() == 0) {
                startActivity(new Intent(getActivity(), RealVerifyAct.class));
                return;
            }
            if (userInfo.realmGet$is_real_verifty() == 1) {
                PermissionHelper.request(getActivity(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestSuccess() {
                        PictureHelper.openSelector(SetSayHelloListFragment.this, SelectMimeType.ofImage(), 1, 1, true, false, false, null);
                    }

                    @Override
                    public void onRequestFail(String permissionGroup) {
                        ToastUtil.show(String.format("请同意%s，用于访问本地相册图片功能", permissionGroup));
                    }
                },  PermissionHelper.getPermissions());
            }
            if (userInfo.realmGet$is_real_verifty() == 2)
                ToastUtil.show("等待真人认证通过后，才可以使用语音功能");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume knows whether to restore the visible state or stop audio.
        this.hidden = hidden;
        if (hidden) resetAudio(playingView, playingUrl);
    }

    @Override
    public void onImageSelected(String imagePath, File srcFile) {
        // Sends the image message only when a presenter, a file and a non-empty path are all
        // present, and passes the file's byte length as the last argument.
        if (presenter != null && srcFile != null && !TextUtils.isEmpty(imagePath))
            presenter.sendMessage(null, "img", imagePath, srcFile.length());
    }

    @Override
    public void onTipMsg(String msg) {
        // Presenter messages can end a pending send or delete, so the spinner is closed before the
        // toast.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void onDataLoaded(List<SetSayHelloInfo> data) {
        if (rv_list != null && rv_list.getVisibility() == View.GONE) rv_list.setVisibility(View.VISIBLE);
        if (adapter == null) return;
        // Replaces the whole list, so entries added locally at index 0 are swapped for the loaded
        // data.
        adapter.setNewData(data);
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    public void onMessageSent(String content, String mediatype, String imgUrl, long aduioLength) {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Both the sent media type and this fragment's type must match; for example, a text
        // message reported to an "img" list inserts nothing. A match is put at the top of the list
        // without reloading.
        if ("text".equals(mediatype) && "text".equals(type)) {
            if (addTextDialog != null && addTextDialog.isVisible()) addTextDialog.dismiss();
            SetSayHelloInfo hello = new SetSayHelloInfo();
            hello.content = content;
            hello.mediatype = mediatype;
            hello.delete = "0";
            adapter.addData(0, hello);
        }
        if ("img".equals(mediatype) && "img".equals(type)) {
            SetSayHelloInfo hello = new SetSayHelloInfo();
            hello.mediatype = mediatype;
            hello.delete = "0";
            hello.url = imgUrl;
            adapter.addData(0, hello);
        }
    }

    @Override
    public void onLoadFailed(String errMsg) {
        if (rv_list != null && rv_list.getVisibility() == View.GONE) rv_list.setVisibility(View.VISIBLE);
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDeleted(int position) {
        if (deleteDialog != null && deleteDialog.isVisible()) deleteDialog.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Drops the removal when the position is out of range, for example position 3 in a list of
        // 3 items, which can happen if the list changed while the dialog was open.
        if (position < 0 || adapter == null || adapter.getData().size() <= position) return;
        // Stops the selected row's animation and rewinds the player before the row disappears.
        resetAudio(selectedView, playingUrl);
        adapter.remove(position);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // Assumes a non-null bundle; the value read here drives the hint in initView and every
        // type check.
        type = bundle.getString("type");
    }

    @Override
    public void onRefresh() {
        // The spinner is also shown when onPageVisible calls this method directly rather than
        // through a swipe; onDataLoaded and onLoadFailed turn it off.
        if (refreshLayout != null) refreshLayout.setRefreshing(true);
        if (presenter != null) presenter.loadData(type);
    }

    private void sendWord(String msg) {
        // The loading dialog is shown only while the activity is alive, because showing a dialog
        // on a finishing or destroyed activity fails.
        if (loadingDialog != null && !loadingDialog.isShowing() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) loadingDialog.show();
        if (presenter != null) presenter.sendMessage(msg, "text", null, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SetSayHelloInfo hello = (SetSayHelloInfo) adapter.getItem(position);
        // Ignores rows with no item and taps that ClickUtil reports as too fast.
        if (hello == null || ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.audio_ll:
                // playAudio builds a new player each time, so tapping the playing row again
                // restarts it from the beginning.
                if (playingPosition == position) {
                    playAudio(playingView, hello.url);
                } else {
                    // Stops the previous row's player and animation before the new row's view is
                    // looked up.
                    resetAudio(selectedView, playingUrl);
                    selectedView = null;
                    // getViewByPosition expects the layout position, so header rows are added to
                    // the item index; it can return null for a row that is not laid out, and the
                    // animation helpers skip null views.
                    playingView = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.audio_anim_iv);
                    playAudio(playingView, hello.url);
                    playingPosition = position;
                    playingUrl = hello.url;
                    selectedView = playingView;
                }
                break;
            case R.id.iv_del:
                if (deleteDialog == null) deleteDialog = new SetSayHelloDeleteDialog();
                // The listener is rebuilt on each tap so that the captured hello and position
                // belong to the tapped row; the presenter reports the result through
                // onDeleted(position).
                deleteDialog.setOnDeleteListener(new SetSayHelloDeleteDialog.OnDeleteListener() {
                    @Override
                    public void doOkAction() {
                        if (loadingDialog != null && !loadingDialog.isShowing() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing())
                            loadingDialog.show();
                        if (presenter != null) presenter.deleteWord(hello.id, position);
                    }

                    @Override
                    public void doCancelAction() {
                        deleteDialog.dismiss();
                    }
                });
                showDialogFragment(getActivity(), deleteDialog);
                break;
            case R.id.iv_image:
                // The preview takes a one-item list opened at index 0, built from the entry's URL.
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setPath(hello.url);
                selectList.add(media);
                PictureHelper.previewMedia(getActivity(), 0, selectList, false);
                break;
            default:
                break;
        }
    }


    public void showDialogFragment(FragmentActivity activity, DialogFragment dialog) {
        if (activity == null || dialog == null) return;
        // A reused dialog that is still added is removed first, because showing a fragment that is
        // already added throws; the removal is queued before the new show.
        if (dialog.isAdded()) activity.getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        if (activity.isDestroyed() || activity.isFinishing()) return;
        // The dialog's class simple name is used as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }


    /**
     * Playback order: stop the current player and this view's animation, release the player, build
     * a new one, then prepare and start. prepare() is synchronous, so loading the URL happens on
     * the calling thread before start.
     */
    public void playAudio(View v, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("文件不存在");
            return;
        }
        resetAudio(v, url);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When playback finishes, the same view and URL are reset, which rewinds the player and
        // stops the animation.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetAudio(v, url);
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // startAnimation only animates if this background resource produces an AnimationDrawable.
        if (v != null) v.setBackgroundResource(R.mipmap.timeline_audio3);
        startAnimation(v);
    }

    /**
     * The player stays alive: it is stopped, reset and prepared again with the URL at position 0
     * so the next start can replay it. Only the view's animation is touched when no player exists
     * yet.
     */
    public void resetAudio(View v, String url) {
        try {
            if (mediaPlayer != null) {
                // Clears the listener first so that stopping cannot trigger the completion
                // callback, which would call this method again.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopAnimation(v);
    }

    /**
     * 开始播放动画
     */
    public final void startAnimation(View view) {
        if (view != null && view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable an = (AnimationDrawable) view.getBackground();
            an.start();
        }
    }

    /**
     * 停止播放动画
     */
    public final void stopAnimation(View view) {
        if (view != null && view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable an = (AnimationDrawable) view.getBackground();
            an.stop();
            // Replaces the animated background with a still frame, which is why playAudio sets the
            // animation resource again before starting.
            view.setBackgroundResource(R.mipmap.audio_anim15);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1 :
                    // Request code 1 carries the image picker's selection; only the first item is
                    // used.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList == null || selectList.isEmpty() || selectList.get(0) == null || presenter == null) return;
                    String path = selectList.get(0).getPath();
                    if (PictureMimeType.isContent(path))
                        path = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(path));
                    if (TextUtils.isEmpty(path)) return;
                    File srcFile = new File(path);
                    // Only an existing regular file is passed on for upload.
                    if (srcFile.exists() && srcFile.isFile()) presenter.uploadImage(srcFile);
                    break;
                case 1000:
                    //自动打招呼语音
                    SetSayHelloInfo hello = (SetSayHelloInfo) data.getSerializableExtra("extra_result_audio");
                    // A recorded entry is added only when it is audio and this list is the audio
                    // list.
                    if (hello == null || !"audio".equals(hello.mediatype) || !"audio".equals(type)) return;
                    adapter.addData(0, hello);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        // Stops playback and the row animation while the fragment is destroyed.
        resetAudio(playingView, playingUrl);
        if (addTextDialog != null && addTextDialog.isVisible()) addTextDialog.dismiss();
        if (deleteDialog != null && deleteDialog.isVisible()) deleteDialog.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling onHiddenChanged(false) sets the hidden flag and skips the audio reset, so a
        // visible page keeps its state; a hidden page stops audio here.
        if (!hidden) onHiddenChanged(false);
        else resetAudio(playingView, playingUrl);
    }
}
