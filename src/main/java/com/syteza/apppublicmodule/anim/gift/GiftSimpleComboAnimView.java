/*
 * Runs one gift-combo banner. setData fills in sender, gift and description, then slides the view
 * in from the left. When the slide ends, the GiftNumberView counts from model.startNum to
 * model.comboNum with a 300 ms bounce per step. When counting ends, dismissRunnable ticks once a
 * second; about three seconds after the last update it either first flies the shell icons through
 * ShellAnimHelper or goes straight to the fade-up exit, which reports comboEnd and clears the
 * parent. updateData merges a newer combo into the same banner, resets the stay timer and raises
 * the count target. The flags isStaying, startCountdown, startDismiss and hasShell order these
 * phases.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.R2;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;
import app.module.data.chat.msg.gift.GiftModel;

/**
 * 单个礼物连击动画样式
 */
public class GiftSimpleComboAnimView extends BaseFrameView implements GiftNumberView.NumberChangeCallback {

    /**
     * Total stay after counting ends, accumulated in COUNTDOWN_DUR ticks: three ticks of 1000 ms.
     */
    public static final long MaxStayTime = 3 * 1000;

    public static final long numberAnimTime = 300;

    public static final long COUNTDOWN_DUR = 1000;

    /**
     * Set on the first onNumChangeEnd and never cleared, so dismissRunnable is posted only once.
     * Later combos extend the stay by resetting currentTime instead.
     */
    public boolean startCountdown;

    @BindView(R2.id.xIv)
    public ImageView xIv;

    @BindView(R2.id.tv_num)
    public GiftNumberView tvNum;

    @BindView(R2.id.iv_head)
    public ImageView ivHead;

    @BindView(R2.id.tv_nick)
    public TextView tvNick;

    @BindView(R2.id.tv_desc)
    public TextView tvDesc;

    @BindView(R2.id.iv_gift)
    public ImageView ivGift;

    @BindView(R2.id.rootView)
    public RelativeLayout rootView;

    @BindView(R2.id.v_prize)
    public GiftComboPrizeAnimView vPrize;

    @BindView(R2.id.ll_anim_shell)
    public LinearLayout ll_anim_shell;

    @BindView(R2.id.tv_shell)
    public TextView tv_shell;

    @BindView(R2.id.tv_more_shell)
    public TextView tv_more_shell;

    @BindView(R2.id.iv_prize_shell)
    public ImageView iv_prize_shell;

    @BindView(R2.id.iv_more_shell)
    public ImageView iv_more_shell;

    @BindView(R2.id.tv_more_shell_desc)
    public TextView tv_more_shell_desc;

    public GiftModel model;

    /**
     * Milliseconds of stay counted so far; updateData sets it back to 0.
     */
    public long currentTime = 0;

    /**
     * Measured once in init and used as the slide-in and exit distances.
     */
    public int measuredWidth, measuredHeight;

    /**
     * Becomes true when the slide-in ends. Until then updateData only records the new target,
     * which the slide-in end then counts to through model.comboNum.
     */
    public boolean isStaying;

    /**
     * Once true, count endings no longer start a countdown and isItemShown reports false.
     */
    public boolean startDismiss;

    public ShellAnimHelper shellAnimHelper;

    /**
     * True after updateShell found a pending shell entry. Cleared when the shell flight starts so
     * the next tick exits.
     */
    public boolean hasShell;

    public GiftSimpleComboAnimView(@NonNull Context context) {
        super(context);
    }

    public GiftSimpleComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftSimpleComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_gift_simple_combo_item;
    }

    @Override
    public void init() {
        super.init();
        // Bound views are used right after super.init(), so they must be set by then. The root is
        // made screen-wide with a 10 dp left margin, and the view is measured unconstrained to get
        // its sizes before it is ever laid out.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dp2px(10);
        layoutParams.width = DensityUtil.screenWidth;
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
        tvNum.setChangeListener(this);
        tvNum.setDurTime(numberAnimTime);
        tvNum.setChangeType(GiftNumberView.NumberChangeCallback.TYPE_SIMPLE);
        shellAnimHelper = new ShellAnimHelper();
    }

    public boolean isItemShown() {
        return isShown() && !startDismiss;
    }

    @Override
    public void onNumChangeEnd() {
        if (getContext() == null) {
            return;
        }
        if (startDismiss) {
            return;
        }
        // Only the first end of counting posts the runnable; a count that ends after a later combo
        // finds startCountdown already true.
        if (!startCountdown) {
            startCountdown = true;
            postDelayed(dismissRunnable, COUNTDOWN_DUR);
        }
    }

    /**
     * Self-reposting timer. With no updates it runs at 1 s, 2 s and 3 s after counting ends and
     * dismisses on the third tick. If a shell is pending, it captures the shell row's screen
     * position, starts the flight and reposts after getShowTime(). On that run currentTime is
     * still at least MaxStayTime and hasShell is false, so the exit plays.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }
            currentTime += COUNTDOWN_DUR;
            if (currentTime >= MaxStayTime) {
                startDismiss = true;
                if (hasShell) {
                    // getStartPoint returns the helper's own array, so getLocationOnScreen writes
                    // the start position straight into it.
                    ll_anim_shell.getLocationOnScreen(shellAnimHelper.getStartPoint());
                    updateShellAnim();
                    postDelayed(this, shellAnimHelper.getShowTime());
                    hasShell = false;
                } else {
                    startMissAnim();
                }
            } else {
                postDelayed(this, COUNTDOWN_DUR);
            }
        }
    };

    @Override
    public void onHiddenFinish() {

    }

    /**
     * The first model is kept, and only comboNum, reward and comboExtra are copied from later
     * ones, so startNum, sender and gift stay from the first gift. Any non-null reward is handed
     * to vPrize on every update.
     */
    private void updateModel(GiftModel giftInfo) {
        if (model != null) {
            model.comboNum = giftInfo.comboNum;
            model.reward = giftInfo.reward;
            model.comboExtra = giftInfo.comboExtra;
        } else {
            model = giftInfo;
        }
        if (model.reward != null) {
            vPrize.addReward(model.reward);
        }
    }

    /**
     * Consumes the pending shell entry for this gift: it is looked up by key, shown, then removed
     * from GiftComboUtil so a later update does not show it again. hasShell reflects only whether
     * an entry existed, even when its count is empty and the row is hidden.
     */
    private void updateShell(GiftModel giftInfo) {
        ChatShellInfo shellInfo = GiftComboUtil.getInstance().getShell(GiftComboUtil.getShellKey(giftInfo));
        hasShell = shellInfo != null;
        if (!hasShell) {
            ll_anim_shell.setVisibility(GONE);
            return;
        }
        if (TextUtils.isEmpty(shellInfo.shellCount)) {
            ll_anim_shell.setVisibility(GONE);
            return;
        }
        shellAnimHelper.setCount(shellInfo.shellCount);
        ll_anim_shell.setVisibility(VISIBLE);
        // FROM_HTML_MODE_LEGACY exists only from API 24; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_shell.setText(Html.fromHtml(shellInfo.shellText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_shell.setText(Html.fromHtml(shellInfo.shellText));
        }
        // The extra row needs both moreText and moreDesc; only the icon's visibility is toggled
        // here.
        if (!TextUtils.isEmpty(shellInfo.moreText) && !TextUtils.isEmpty(shellInfo.moreDesc)) {
            tv_more_shell.setText(shellInfo.moreText);
            tv_more_shell_desc.setText(shellInfo.moreDesc);
            ImageLoader2.loadRoundImage(shellInfo.moreIcon, iv_more_shell, DensityUtil.dp2px(10));
            iv_more_shell.setVisibility(VISIBLE);
        } else {
            iv_more_shell.setVisibility(GONE);
        }
        GiftComboUtil.getInstance().removeShell(GiftComboUtil.getShellKey(giftInfo));
    }

    private void updateShellAnim() {
        if (!hasShell) {
            return;
        }
        shellAnimHelper.showAnim(getContext());
    }

    public void setData(GiftModel giftInfo) {
        if (giftInfo == null) {
            return;
        }
        updateModel(giftInfo);
        updateShell(giftInfo);
        ImageLoader2.loadImage(giftInfo.giftIcon, ivGift);
        ImageLoader2.loadHeadImage(giftInfo.avatar, ivHead);
        tvNick.setText(giftInfo.nickname);
        String str = String.format(getContext().getString(R.string.str_gift_combo_desc), giftInfo.descText);
        // Same API-level split as in updateShell.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDesc.setText(Html.fromHtml(str));
        }
        startAnim();
    }


    public void startAnim() {
        // Slide-in over 1000 ms with six keyframes, giving 200 ms per segment at a linear rate.
        // For measuredWidth 1000 the x offset goes -1000, -500, 50, 0, 10, 0: in from the left by
        // its full width, past its place by 50 px, back, then a small bounce.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(TRANSLATION_X,
                -measuredWidth, -measuredWidth >> 1, 50, 0, 10, 0)).setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isStaying = true;
                vPrize.setReadying();
                // Counting starts only here, after the slide-in, and runs from model.startNum to
                // the latest comboNum.
                tvNum.updateNumber(model.startNum, model.comboNum);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    public void startMissAnim() {
        // Moves up by a quarter of the height while fading out over 300 ms. The shift rounds
        // toward negative, so height 150 gives -38.
        ObjectAnimator missAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(TRANSLATION_Y,
                0, -measuredHeight >> 2), PropertyValuesHolder.ofFloat(ALPHA, 1, 0)).setDuration(300);
        missAnimator.start();
        missAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reports the finished combo, then removes every child of the parent container,
                // not only this view.
                GiftComboUtil.getInstance().comboEnd(model);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeAllViews();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void updateData(GiftModel giftInfo) {
        if (getContext() == null) {
            return;
        }
        updateModel(giftInfo);
        updateShell(giftInfo);
        // Restarts the three-second stay. The count target is always updated, but counting
        // restarts at once only when the slide-in is over and the number view is idle; a count
        // already running simply reaches further.
        currentTime = 0;
        tvNum.updateNumber(giftInfo.comboNum, isStaying);
    }

}
