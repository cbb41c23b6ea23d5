/*
 * Binds a list of profile cards into a RecyclerView adapter where the user picks one card by
 * tapping it. Until a pick is made, every card is clickable and shows its front face. A tap
 * records that card's user id in selectedId and runs the shared flip animators, and the start of
 * that flip rebinds the whole list. After the rebind, the picked card stays opaque and opens the
 * user's video or details, while the others are dimmed and unclickable. Replacing the data through
 * setNewData clears the pick.
 */
package app.card;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.IconInfo;

import app.navigation.Navigator;

import image.ImageLoader;
import common.base.lib.util.IconLoader;
import common.base.lib.util.DensityUtil;
import app.data.model.ClubInviteItem;
import model.data.card.CardItem;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseQuickAdapter<CardItem, BaseViewHolder> {

    /**
     * User id of the picked card. Null means no card has been picked yet, and convert uses that to
     * choose between the selectable layout and the settled one.
     */
    public String selectedId = null;
    /**
     * Loaded once in initAnimators and reused for every card; playFlip points them at whichever
     * card was tapped instead of creating animators per item.
     */
    public AnimatorSet flipOutAnimator;
    public AnimatorSet flipInAnimator;

    @Override
    public void setNewData(List<CardItem> data) {
        // Cleared before the new list is bound, so the fresh cards render as selectable instead of
        // being compared against an id from the old list.
        selectedId = null;
        super.setNewData(data);
    }

    public CardAdapter(Context mContext) {
        // Starts with an empty list; items are supplied afterwards.
        super(R.layout.item_card_home_view, new ArrayList<>());
        // mContext must be assigned before initAnimators runs, because the animators are inflated
        // from it.
        this.mContext = mContext;
        initAnimators();
    }

    // 为了不让视图变形，需要设置为绝对数值
    private void applyCameraDistance(View frontView, View backView) {
        // Camera distance is scaled by screen density so the 3D flip keeps the same perspective on
        // every screen; at density 3 this gives 16000 × 3 = 48000.
        int distance = 16000;
        float scale = this.mContext.getResources().getDisplayMetrics().density * distance;
        frontView.setCameraDistance(scale);
        backView.setCameraDistance(scale);
    }

    @Override
    public void convert(BaseViewHolder helper, final CardItem item) {
        final ClubInviteItem inviteItem = item.data;
        View frontView = helper.getView(R.id.card_front);
        View backView = helper.getView(R.id.card_back);

        // Both faces get the same distance, so front and back rotate with matching perspective
        // during a flip.
        applyCameraDistance(frontView, backView);

        // 如果 已经选择过，剩余的都没用了
        if (selectedId == null) {
            // Resets what an earlier flip or dimming may have left on this recycled view: full
            // opacity, front face shown, back face hidden and no rotation.
            helper.itemView.setAlpha(1);
            helper.itemView.setClickable(true);

            frontView.setAlpha(1);
            backView.setAlpha(0);
            frontView.setRotationY(0);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored before the flip starts because the flip-out listener
                    // rebinds every item, and that rebind must already see the pick.
                    selectedId = inviteItem.getUserId();
                    playFlip(v.findViewById(R.id.card_front), v.findViewById(R.id.card_back));
                }
            });
        }
        else {
            // Rebind after a pick: only the card whose user id matches stays clickable and opaque,
            // and every other card drops to half opacity and loses its click listener.
            boolean isSelected = selectedId.equals(inviteItem.getUserId());
            helper.itemView.setClickable(isSelected);
            helper.itemView.setAlpha(isSelected ? 1 : 0.5f);
            helper.itemView.setOnClickListener(isSelected ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty video url opens the user's details; otherwise the user's
                    // video page opens.
                    if (TextUtils.isEmpty(inviteItem.getVideoUrl())) {
                        Navigator.openFriendDetails(mContext, inviteItem.getUserId());
                    }
                    else {
                        Navigator.openFriendVideo(mContext, inviteItem.getUserId());
                    }
                }
            } : null);
        }

        // 头像
        String url = inviteItem.getAvatar();
        ImageLoader.loadImage(url, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));

        // 地址
        helper.setGone(R.id.tv_city, !TextUtils.isEmpty(inviteItem.getCity()));
        helper.setText(R.id.tv_city, inviteItem.getCity());

        // 标签
        LinearLayout layoutTag = (LinearLayout) helper.getView(R.id.ll_tags);
        // Cleared first because a recycled holder still contains the tag icons of its previous
        // item.
        layoutTag.removeAllViews();
        // The tag row is shown only when the list has entries; a null or empty list hides it
        // entirely.
        if (inviteItem.getTags() != null && !inviteItem.getTags().isEmpty()) {
            DisplayMetrics metrics = this.mContext.getResources().getDisplayMetrics();

            for (int i = 0; i < inviteItem.getTags().size(); i++) {
                IconInfo tagInfo = inviteItem.getTags().get(i);
                // Null entries are skipped rather than leaving a gap in the row.
                if (tagInfo != null) {
                    ImageView iv = new ImageView(this.mContext);

                    float width;
                    // Each icon is drawn 14 dp high, with its width scaled to keep the image's
                    // aspect ratio; a 120×24 icon becomes 120 × 14 / 24 = 70 dp wide. When either
                    // dimension is 0 the ratio can't be formed, so a default width of 70 dp is
                    // used.
                    if (tagInfo.getWidth() != 0 && tagInfo.getHeight() != 0) {
                        width = tagInfo.getWidth() * 14 / tagInfo.getHeight();
                    }
                    else {
                        width = 70;
                    }

                    // Both sizes are converted from dp to pixels with the display metrics; at
                    // density 2 the 70×14 dp example becomes 140×28 px.
                    int w = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
                    int h = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                    params.bottomMargin = DensityUtil.dp2px(5);
                    iv.setLayoutParams(params);
                    IconLoader.loadIcon(tagInfo.getIconUrl(), iv);
                    layoutTag.addView(iv);
                }
            }
            layoutTag.setVisibility(View.VISIBLE);
        }
        else {
            layoutTag.setVisibility(View.GONE);
        }

        // 昵称
        helper.setText(R.id.tv_name, inviteItem.getNickname())
                .setTextColor(R.id.tv_name, Color.parseColor(TextUtils.isEmpty(inviteItem.getNicknameColor()) ? "#ffffff" : inviteItem.getNicknameColor()));
        // While the user has live info, the live-tips string replaces the signature.
        helper.setText(R.id.tv_signature, inviteItem.getLiveInfo() != null ? mContext.getString(R.string.str_home_list_living_tips) : inviteItem.getSignature());

        ((TextView) helper.getView(R.id.tv_age)).setCompoundDrawablesWithIntrinsicBounds(
                inviteItem.getGender() == 1 ? com.syteza.record.R.drawable.ic_sex_male : com.syteza.record.R.drawable.ic_sex_female,
                0, 0, 0);
        // Gender 1 picks the male icon (set just above) and the male background; every other value
        // gets the female ones.
        helper.setText(R.id.tv_age, String.valueOf(inviteItem.getAge()))
                .setBackgroundRes(R.id.tv_age, inviteItem.getGender() == 1
                        ? com.syteza.record.R.drawable.bg_male_age
                        : com.syteza.record.R.drawable.bg_female_age);
    }

    private void initAnimators() {
        // Both inflated animators are cast to AnimatorSet, so each animator resource must have a
        // set as its root.
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_card_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_card_in);
        // Rebinding the whole list as soon as the flip starts moves every card into the
        // picked-state branch of convert, so the other cards dim while the tapped card turns.
        flipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                notifyDataSetChanged();
            }
        });
    }

    public void playFlip(View frontView, View backView) {
        // Targets are replaced on each call because the two sets are shared by all cards. Both
        // sets start together, so the front rotates away while the back rotates in.
        flipOutAnimator.setTarget(frontView);
        flipInAnimator.setTarget(backView);
        flipOutAnimator.start();
        flipInAnimator.start();
    }
}
