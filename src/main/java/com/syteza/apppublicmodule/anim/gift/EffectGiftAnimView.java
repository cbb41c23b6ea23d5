/*
 * Plays queued gift effects one at a time. The layout holds an SVGA player, a sender banner, a
 * shell prize panel and a fallback common gift view. showAnim appends to giftInfos, and
 * showGiftAnim starts the head item only when isStart is false. The head is played from an SVGA
 * file or frame images, downloaded through SvgaLoader if not cached, or else in the common view
 * through NORMAL. Loader and animation callbacks all post to one Handler, where ERROR and FINISH
 * first play any shell animation and then call finishAndNext. finishAndNext removes the head and
 * starts the next item; clear sets isDestroy, which stops this loop.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.R2;

import app.base.core.CacheDirs;
import common.base.lib.util.DensityUtil;
import app.base.core.util.DiceAnimator;
import common.base.lib.util.image.ImageLoader2;
import app.data.net.api.AccountManager;
import app.data.lib.effect.EffectLoadListener;
import app.data.lib.effect.SvgaLoader;
import app.modellib.data.model.entity.CallUserInfo;
import app.module.data.chat.msg.gift.GiftModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EffectGiftAnimView extends BaseFrameView implements EffectLoadListener, DiceAnimator.AnimListener {
    /**
     * Pending gifts; index 0 is the one playing, and it is removed only in finishAndNext.
     */
    public List<GiftModel> giftInfos;
    /**
     * Message codes for handler; ERROR and FINISH share one path.
     */
    public static final int ERROR = 1;
    public static final int SVGA_SUCCESS = 2;
    public static final int FINISH = 3;
    public static final int FRAME_COUNTINUE = 4;
    public static final int NORMAL = 5;
    @BindView(R2.id.iv_svga)
    public SVGAImageView svgaImg;
    public SVGAParser svgaParser;
    public Handler handler;
    @BindView(R2.id.iv_head)
    public ImageView ivHead;
    //title提示
    @BindView(R2.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R2.id.tv_desc)
    public TextView tvDesc;

    /**
     * True from showGiftAnim until finishAndNext, so showAnim calls made during playback only
     * enqueue.
     */
    public boolean isStart = false;
    public boolean isDestroy = false;
    public SVGAVideoEntity svgaData;
    /**
     * inMutable, combined with inBitmap set after each decode, lets each new frame reuse the
     * previous frame's bitmap memory.
     */
    public BitmapFactory.Options options;
    /**
     * Delay in milliseconds between frames, taken from onFrameFileSuccess.
     */
    public int dur;
    public List<File> animationDrawable;
    /**
     * Position of the next frame to show in animationDrawable.
     */
    public int index;

    public CallUserInfo mUserInfo;

    public EffectGiftAnimView(@NonNull Context context) {
        super(context);
    }

    public EffectGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @BindView(R2.id.rl_gift_info)
    public RelativeLayout rlGiftInfo;

    @BindView(R2.id.ll_anim_shell)
    public LinearLayout ll_anim_shell;
    @BindView(R2.id.iv_more_shell)
    public ImageView iv_more_shell;
    @BindView(R2.id.tv_more_shell_desc)
    public TextView tv_more_shell_desc;
    @BindView(R2.id.iv_prize_shell)
    public ImageView iv_prize_shell;
    @BindView(R2.id.tv_more_shell)
    public TextView tv_more_shell;
    @BindView(R2.id.tv_shell)
    public TextView tv_shell;

    @BindView(R2.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R2.id.ll_common)
    public GiftCommonAnimView normalGiftAnimView;



    /**
     * Supplies the start point and display time for the shell prize animation.
     */
    public ShellAnimHelper shellAnimHelper;


    @Override
    public int getViewId() {
        return R.layout.dialog_svga_gift;
    }

    @Override
    public void init() {
        super.init();
        initSvga();
        shellAnimHelper = new ShellAnimHelper();
        // The common gift view reports its end through onAnimFinish, which posts FINISH.
        normalGiftAnimView.setAnimListener(this);
    }

    private void initSvga() {
        giftInfos = new ArrayList<>();
        mUserInfo = AccountManager.getCurrentUser();
        options = new BitmapFactory.Options();
        options.inMutable = true;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // After clear, any message still delivered is ignored.
                if (isDestroy) return false;
                switch (msg.what) {
                    case ERROR:
                    case FINISH:
                        // Frame state is reset so the next frame gift starts at its first frame.
                        index = 0;
                        if (animationDrawable != null) {
                            animationDrawable = null;
                        }
                        // A shell runs its animation once, then clears hasShell and re-posts
                        // FINISH after the show time, so the second pass reaches finishAndNext.
                        // The sequence is FINISH, then the shell animation, then FINISH, then the
                        // next gift.
                        if (hasShell) {
                            updateShellAnim();
                            hasShell = false;
                            handler.sendEmptyMessageDelayed(FINISH, shellAnimHelper.getShowTime());
                        } else {
                            finishAndNext();
                        }
                        break;
                    case SVGA_SUCCESS:
                        // Even without SVGA data the player and banner are made visible.
                        if (svgaData != null) {
                            svgaImg.setVideoItem(svgaData);
                            svgaImg.startAnimation();
                        }
                        svgaImg.setVisibility(View.VISIBLE);
                        rlGiftInfo.setVisibility(View.VISIBLE);
                        if (hasShell) {
                            ll_anim_shell.setVisibility(View.VISIBLE);
                        }
                        break;
                    case FRAME_COUNTINUE:
                        // A missing or used-up frame list ends the animation by posting FINISH
                        // after 10 ms.
                        if (animationDrawable == null || animationDrawable.isEmpty() || index >= animationDrawable.size()) {
                            handler.sendEmptyMessageDelayed(FINISH, 10);
                            break;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(animationDrawable.get(index).getAbsolutePath(), options);
                        // The freshly decoded bitmap becomes the reuse target for the next decode.
                        options.inBitmap = bitmap;
                        svgaImg.setImageBitmap(bitmap);
                        index++;
                        // The next frame is scheduled dur ms ahead; dur 40 gives about 25 frames a
                        // second.
                        handler.sendEmptyMessageDelayed(FRAME_COUNTINUE, dur);
                        svgaImg.setVisibility(View.VISIBLE);
                        rlGiftInfo.setVisibility(View.VISIBLE);
                        if (hasShell) {
                            ll_anim_shell.setVisibility(View.VISIBLE);
                        }
                        break;
                    case NORMAL:
                        // Plays the head gift in the common view, or takes the ERROR path when the
                        // queue is empty.
                        if (giftInfos != null && !giftInfos.isEmpty()) {
                            normalGiftAnimView.addNewCommonGift(giftInfos.get(0));
                        } else {
                            handler.sendEmptyMessage(ERROR);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // One loop means onFinished fires after a single pass.
        svgaImg.setLoops(1);
        svgaImg.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Follows the same shell-then-finish order as FINISH in the handler.
                if (hasShell) {
                    updateShellAnim();
                    hasShell = false;
                    handler.sendEmptyMessageDelayed(FINISH, shellAnimHelper.getShowTime());
                } else {
                    finishAndNext();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        // The SVGA player is sized to the full screen.
        int width = DensityUtil.screenWidth;
        int height = DensityUtil.screenHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        svgaImg.setLayoutParams(layoutParams);
        svgaImg.setVisibility(View.GONE);
        svgaParser = new SVGAParser(getContext());
    }

    /**
     * Set per gift by setShellView, and cleared once its shell animation has been started.
     */
    public boolean hasShell;

    /**
     * 结束后的刷新
     */
    private void finishAndNext() {
        if (isDestroy) {
            return;
        }
        Log.e("anim", "finishAndNext isStart = " + isStart);
        isStart = false;
        if (giftInfos != null && !giftInfos.isEmpty()) {
            // The head is removed only here, after its animation has ended.
            giftInfos.remove(0);
        }
        svgaImg.setVisibility(View.GONE);
        rlGiftInfo.setVisibility(View.GONE);
        ll_anim_shell.setVisibility(View.GONE);
        // Chains straight into the next queued gift, if any.
        showGiftAnim();
    }

    private void setGiftUserInfo(GiftModel info) {
        tvNickName.setText(info.nickname);
        ImageLoader2.loadAvatar(info.avatar, ivHead);
        // With receiverName A and giftName B the text reads 送给A一个B.
        tvDesc.setText(String.format("送给%s一个%s", info.receiverName, info.giftName));
        setShellView(info);
    }

    private void setShellView(GiftModel info) {
        // The shell is looked up by the gift's key and removed below, so each registered shell is
        // shown once.
        ChatShellInfo shellInfo = GiftComboUtil.getInstance().getShell(GiftComboUtil.getShellKey(info));
        hasShell = shellInfo != null;
        if (hasShell) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_shell.setText(Html.fromHtml(shellInfo.content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_shell.setText(Html.fromHtml(shellInfo.content));
            }
            ImageLoader2.loadRounded(shellInfo.icon, iv_prize_shell, DensityUtil.dp2px(10));
            // The extra panel needs both moreTitle and moreDesc; if either is empty, only the main
            // shell row is shown.
            if (TextUtils.isEmpty(shellInfo.moreTitle) || TextUtils.isEmpty(shellInfo.moreDesc)) {
                iv_more_shell.setVisibility(View.GONE);
            } else {
                tv_more_shell.setText(shellInfo.moreTitle);
                tv_more_shell_desc.setText(shellInfo.moreDesc);
                ImageLoader2.loadRounded(shellInfo.icon, iv_more_shell, DensityUtil.dp2px(10));
                iv_more_shell.setVisibility(View.VISIBLE);
            }
            GiftComboUtil.getInstance().removeShell(GiftComboUtil.getShellKey(info));
        } else {
            ll_anim_shell.setVisibility(View.GONE);
        }
    }


    public void showAnim(List<GiftModel> list) {
        if (list == null) {
            return;
        }
        // Shells are registered before each gift is enqueued so setShellView can find them. Null
        // entries skip registration and are then dropped by showAnim(GiftModel).
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                GiftComboUtil.getInstance().addShell(GiftComboUtil.getShellKey(list.get(i)), list.get(i).shell);
            }
            showAnim(list.get(i));
        }
    }

    public void showAnim(GiftModel info) {
        //礼物详情为空不显示
        if (info == null) {
            return;
        }
        giftInfos.add(info);
        showGiftAnim();
    }

    private void showGiftAnim() {

        if (giftInfos == null || giftInfos.isEmpty()) return;

        Log.e("anim", "showGiftAnim isStart = " + isStart);
        // While a gift plays, the new item waits; finishAndNext picks it up later.
        if (isStart || isDestroy) return;
        // isStart is set before the asynchronous load starts, so calls arriving in the meantime
        // only queue.
        isStart = true;

        GiftModel info = giftInfos.get(0);

        if (info == null) {
            return;
        }

        // SVGA is preferred when both its file name and URL are present. The cached file is loaded
        // if it exists, and otherwise it is downloaded.
        if (!TextUtils.isEmpty(info.svgaFileName) && !TextUtils.isEmpty(info.svgaUrl)) {
            File file = new File(CacheDirs.effectDir, info.svgaFileName);
            if (file.exists()) {
                SvgaLoader.loadSvgaFile(svgaParser, info.svgaUrl, info.svgaFileName, this);
            } else {
                SvgaLoader.download(info, svgaParser, this);
            }
        } else if (TextUtils.isEmpty(info.frameUrl) || TextUtils.isEmpty(info.frameFileName)) {
            handler.sendEmptyMessage(NORMAL);
        } else {
            //帧动画
            File cacheFile = new File(String.format("%s/%s", CacheDirs.effectDir.getAbsolutePath(), info.frameFileName));
            // The frame set is downloaded when its cache entry is missing, and loaded from disk
            // otherwise.
            if (!cacheFile.exists()) {
                SvgaLoader.download(info, svgaParser, this);
            } else {
                SvgaLoader.loadFrameFiles(info.frameFileName, info.frameRate, this);
            }
        }
    }


    @Override
    public void onEffectError() {
        if (handler != null) {
            if (null != giftInfos && !giftInfos.isEmpty()) {
                // A load error with gifts still queued falls back to the common view instead of
                // skipping the gift.
                handler.sendEmptyMessage(NORMAL);
            } else {
                handler.sendEmptyMessage(ERROR);
            }
        }
    }

    @Override
    public void onAnimStart(int type) {

    }

    @Override
    public void onAnimFinish(int type) {
        if (handler != null) {
            // The common view's end is handled exactly like an effect finishing.
            handler.sendEmptyMessage(FINISH);
        }
    }

    @Override
    public void onSVGAnimSuccess(SVGAVideoEntity videoItem) {
        svgaData = videoItem;
        if (handler != null && !isDestroy) {
            // The banner and hasShell are filled for the head gift before SVGA_SUCCESS makes them
            // visible.
            setGiftUserInfo(giftInfos.get(0));
            handler.sendEmptyMessage(SVGA_SUCCESS);
        }
    }

    @Override
    public void onFrameFileSuccess(List<File> animationDrawable, int duration) {
        // Only a positive duration starts frame playback.
        if (handler != null && duration > 0 && !isDestroy) {
            setGiftUserInfo(giftInfos.get(0));

            this.animationDrawable = animationDrawable;
            this.dur = duration;
            handler.sendEmptyMessage(FRAME_COUNTINUE);
        }
    }

    private void updateShellAnim() {
        if (!hasShell) {
            return;
        }
        // The shell animation starts from the current screen position of ll_anim_shell.
        ll_anim_shell.getLocationOnScreen(shellAnimHelper.getStartPoint());
        shellAnimHelper.showAnim(getContext());
    }

    public void clear() {
        // isDestroy is checked in the handler, in finishAndNext and in showGiftAnim.
        isDestroy = true;
        if (handler != null) {
            // A null token removes every pending message, including delayed FINISH and
            // FRAME_COUNTINUE posts.
            handler.removeCallbacksAndMessages(null);
        }
        if (normalGiftAnimView != null) {
            normalGiftAnimView.setAnimListener(null);
        }
        if (giftInfos != null) {
            giftInfos.clear();
            giftInfos = null;
        }
        if (svgaImg != null) {
            svgaImg.stopAnimation();
            svgaImg = null;
            svgaParser = null;
        }
    }
}
