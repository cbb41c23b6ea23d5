/*
 * Plays queued gift announcements one at a time. Each GiftModel passed to addNewCommonGift joins a
 * first-in, first-out list. startCommonAnim takes the head and fills in the gift image, avatar,
 * nickname, description, reward badge and shell panel, then runs a 3-second pulse on the gift
 * image with this view as listener. onAnimationStart reveals the view and notifies animListener;
 * onAnimationEnd either ends at once or, when a shell entry was found, plays the shell animation
 * and waits its show time first. animEnd hides everything, clears isStart and calls
 * startCommonAnim again, so the queue drains itself and onAnimFinish(0) fires once it is empty.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.R2;

import app.module.data.chat.msg.gift.GiftModel;
import common.base.lib.util.DensityUtil;
import app.base.core.util.DiceAnimator;
import common.base.lib.util.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动画view
 *
 */

public class GiftCommonAnimView extends BaseFrameView implements Animator.AnimatorListener{

    @BindView(R2.id.iv_gift)
    public ImageView ivGift;
    @BindView(R2.id.iv_head)
    public ImageView ivHead;
    @BindView(R2.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R2.id.tv_desc)
    public TextView tvDesc;
    @BindView(R2.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R2.id.rl_gift_info)
    public RelativeLayout rlGiftInfo;
    @BindView(R2.id.rl_reward)
    public RelativeLayout rlReward;

    /**
     * Pending gifts in arrival order; the head is copied into model and removed once its animation
     * has begun.
     */
    public List<GiftModel> giftModels;
    public TextView rewardTv;
    public DiceAnimator.AnimListener animListener;
    /**
     * Set from the moment a gift is taken off the queue until animEnd; while it is set
     * startCommonAnim returns early, so a gift added mid-animation just waits in giftModels.
     */
    public boolean isStart;
    /**
     * The gift currently on screen, read again by onAnimationStart after the pulse begins.
     */
    public GiftModel model;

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

    public ShellAnimHelper shellAnimHelper;
    /**
     * Whether the current gift had a shell entry; set in setShellView and read in onAnimationEnd
     * to choose between ending now or after the shell animation.
     */
    public boolean hasShell;


    public GiftCommonAnimView(@NonNull Context context) {
        super(context);
    }

    public GiftCommonAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftCommonAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_common_anim_gift;
    }

    /**
     * Creates the queue and the shell helper; addNewCommonGift and setShellView use both without
     * null checks, so this must have run before any gift is added.
     */
    @Override
    public void init() {
        super.init();

        giftModels = new ArrayList<>();
        shellAnimHelper = new ShellAnimHelper();
    }


    /**
     * 动画结束后
     */
    private void animEnd() {
        // Hides the whole view and the info bar; onAnimationStart makes them visible again for the
        // next gift.
        setVisibility(GONE);
        rlGiftInfo.setVisibility(GONE);
        // isStart must be cleared before startCommonAnim is called, otherwise it returns at its
        // isStart check and the next queued gift never plays.
        isStart = false;
        if (rlReward != null) {
            rlReward.removeAllViews();
        }
        // With an empty queue this ends in animListener.onAnimFinish(0).
        startCommonAnim();

    }


    /**
     * Builds the coin badge for a gift that has a reward and puts it alone into rlReward; gifts
     * without a reward leave rlReward as animEnd cleared it.
     */
    private void setRewardView() {

        if(model.reward==null){
            return;
        }

        if (rewardTv != null) {
            rewardTv = null;
        }
        rewardTv = new TextView(getContext());
        rewardTv.setTextSize(10);
        rewardTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Type "normal" gives a 107x26dp strip with 4dp top padding. Any other or empty type gives
        // a 97x54dp badge whose 32dp top padding pushes the coin amount into its lower part.
        if (!TextUtils.isEmpty(model.reward.type) && model.reward.type.equals("normal")) {
            ImageLoader2.loadBackground(model.reward.bgImage, rewardTv, DensityUtil.dp2px(107f), DensityUtil.dp2px(26f));
            rewardTv.setGravity(Gravity.CENTER_HORIZONTAL);
            rewardTv.setText(String.format("中得%s金币", model.reward.coin));
            params.topMargin = DensityUtil.dp2px(2f);
            rewardTv.setTextColor(Color.parseColor("#FFE44D"));
            rewardTv.setPadding(0, DensityUtil.dp2px(4f), 0, 0);
        } else {
            ImageLoader2.loadBackground(model.reward.bgImage, rewardTv, DensityUtil.dp2px(97f), DensityUtil.dp2px(54f));
            rewardTv.setGravity(Gravity.CENTER_HORIZONTAL);
            rewardTv.setTextColor(Color.parseColor("#FFE44D"));
            rewardTv.setText(String.format("%s金币", model.reward.coin));
            rewardTv.setPadding(0, DensityUtil.dp2px(32f), 0, 0);
        }
        rewardTv.setShadowLayer(1, 1, 1, ContextCompat.getColor(getContext(), R.color.tranc_50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rewardTv.setLayoutParams(params);
        // Clearing first keeps exactly one badge in the container.
        rlReward.removeAllViews();
        rlReward.addView(rewardTv);
        DiceAnimator.createScaleAnimator(rlReward, 300, 0.0f, 1, 4.0f, 0.6f, 1).start();

    }

    /**
     * Looks up shell info stored in GiftComboUtil under this gift's key, fills the shell panel,
     * then removes the entry so the same stored entry is not shown for a later gift.
     */
    private void setShellView() {

        // 贝壳
        ChatShellInfo shellInfo = GiftComboUtil.getInstance().getShell(GiftComboUtil.getShellKey(model));

        hasShell = shellInfo != null;

        if (hasShell) {

            // hasShell stays true on this path, so onAnimationEnd still runs the shell step and
            // its delay.
            if (TextUtils.isEmpty(shellInfo.count)) {
                ll_anim_shell.setVisibility(GONE);
                return;
            }

            shellAnimHelper.setCount(shellInfo.count);

            ll_anim_shell.setVisibility(VISIBLE);
            // Html.fromHtml with a flags argument exists only from API 24 (N); older systems use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_shell.setText(Html.fromHtml(shellInfo.content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_shell.setText(Html.fromHtml(shellInfo.content));
            }

            // The extra row appears only when both title and description are non-empty.
            if (!TextUtils.isEmpty(shellInfo.moreTitle) && !TextUtils.isEmpty(shellInfo.moreDesc)) {
                tv_more_shell.setText(shellInfo.moreTitle);
                tv_more_shell_desc.setText(shellInfo.moreDesc);
                ImageLoader2.loadRound(shellInfo.icon, iv_more_shell, DensityUtil.dp2px(10));
                iv_more_shell.setVisibility(VISIBLE);
            } else {
                iv_more_shell.setVisibility(GONE);
            }

            GiftComboUtil.getInstance().removeShell(GiftComboUtil.getShellKey(model));

        } else {
            // INVISIBLE, unlike the GONE used above, keeps the panel's space in the layout.
            ll_anim_shell.setVisibility(INVISIBLE);
        }


    }

    private void showAnim() {


        // Scale goes 0.9, 1.0, 0.9, 1.0 over 3000 ms, which is how long each gift stays up before
        // onAnimationEnd.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f, 0.9f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f, 0.9f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivGift, scaleX, scaleY).setDuration(3000);
        animator.addListener(this);
        animator.start();

    }

    /**
     * Null gifts are ignored; otherwise the gift is queued and played at once if nothing is
     * running.
     */
    public void addNewCommonGift(GiftModel giftModel) {

        if (giftModel == null) {
            return;
        }

        giftModels.add(giftModel);
        startCommonAnim();
    }

    /**
     * 开始动画
     */
    private void startCommonAnim() {

        // A null context ends the chain as if the queue were empty, still reporting
        // onAnimFinish(0).
        if (giftModels.isEmpty() || getContext() == null) {
            if(animListener!=null){
                animListener.onAnimFinish(0);
            }
            return;
        }

        if (isStart) {
            return;
        }

        isStart = true;

        model = giftModels.get(0);

        ImageLoader2.load(model.giftImage, ivGift);
        // Reward and shell are prepared before the pulse starts, since onAnimationStart animates
        // rlReward and onAnimationEnd reads hasShell.
        setRewardView();
        setShellView();

        ImageLoader2.loadCircle(model.avatar, ivHead);
        tvNickName.setText(model.nickname);

        // Empty names become a single space and names over six characters are cut, e.g.
        // "abcdefghij" becomes "abcdef..."; the result is written back into the model.
        if (TextUtils.isEmpty(model.targetName)) {
            model.targetName = " ";
        } else if (model.targetName.length() > 6) {
            model.targetName = String.format("%s...", model.targetName.substring(0, 6));
        }

        tvDesc.setText(String.format(getContext().getString(R.string.send_gift_desc), model.targetName, model.giftName));

        showAnim();
        // The head is removed only after it has been copied to model and its animation started.
        giftModels.remove(0);
    }

    @Override
    public void onAnimationStart(Animator animator) {

        // The view stays hidden until the pulse actually starts.
        setVisibility(VISIBLE);
        rlGiftInfo.setVisibility(VISIBLE);

        // 通知当前动画开始
        if(animListener!=null){
            animListener.onAnimStart(0);
        }
        // Pops the reward container from 3x size and fully transparent to normal size and opacity
        // in 100 ms.
        if (model != null && model.reward != null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 3, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 3, 1f);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            ObjectAnimator.ofPropertyValuesHolder(rlReward, scaleX, scaleY, alpha)
                    .setDuration(100).start();
        }

    }

    @Override
    public void onAnimationEnd(Animator animator) {

        if (hasShell) {
            updateShellAnim();
            // The delayed step checks rlGiftInfo because unbinding sets the bound views to null,
            // and animEnd uses them.
            postDelayed(() -> {
                if (rlGiftInfo == null) {
                    return;
                }
                animEnd();
            }, shellAnimHelper.getShowTime());
        } else {
            animEnd();
        }


    }

    private void updateShellAnim() {

        if (!hasShell) {
            return;
        }

        // Writes the shell panel's current on-screen x and y into the helper's start point before
        // its animation runs.
        ll_anim_shell.getLocationOnScreen(shellAnimHelper.getStartPoint());

        shellAnimHelper.showAnim(getContext());


    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


    /**************
     *
     * setter
     *
     *****************/

    public void setAnimListener(DiceAnimator.AnimListener animListener) {
        this.animListener = animListener;
    }

}
