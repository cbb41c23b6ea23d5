/*
 * Binds each friend to a card with a front and back face, and turns the first tap into a flip that
 * locks the list onto that friend. The tap stores the friend's user id and starts both flip
 * animators. When the front animator starts, it rebinds every row. The chosen card stays opaque
 * and opens the friend's page, while the other cards fade and lose their click handler. setNewData
 * clears the selection, so a new batch can be flipped again.
 */
package cn.cyrovan.chatll.sign;

import image.ImageLoader;

import common.base.lib.util.IconLoader;
import utils.DpUtils;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.syteza.record.R;

import app.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class CardHomeAdapter extends BaseQuickAdapter<BaseMultiItem, BaseViewHolder> {

    /**
     * Animator sets shared by all rows; each flip retargets them at the tapped card's two faces.
     */
    public AnimatorSet frontAnimator;
    public AnimatorSet backAnimator;
    /**
     * Null means no card is chosen yet, so every row binds as a clickable front face.
     */
    public String selectedUserId = null;

    public CardHomeAdapter(Context context) {
        super(R.layout.item_home_user, new ArrayList());
        mContext = context;

        // Must follow the mContext assignment, because the animators are inflated from that
        // context.
        initAnimators();
    }

    /**
     * 增大镜头距离，避免翻转时卡片变形
     */
    public final void setCardCameraDistance(View frontCard, View backCard) {
        // Distance scales with screen density; a density of 3 gives 3 * 16000 = 48000.
        float scale = mContext.getResources().getDisplayMetrics().density * 16000;
        frontCard.setCameraDistance(scale);
        backCard.setCameraDistance(scale);
    }


    @Override
    public void convert(BaseViewHolder holder, BaseMultiItem friendBaseMultiItem) {
        final Friend friend = friendBaseMultiItem.item;

        View frontCard = holder.getView(R.id.card_front_view);
        View backCard = holder.getView(R.id.card_back_view);

        setCardCameraDistance(frontCard, backCard);

        // With a selection, only the row whose user id matches stays clickable and opaque; the
        // others drop to 0.5 alpha with no listener. Faces are not reset here, so rebinding the
        // flipping row leaves its animation running.
        if (selectedUserId != null) {
            boolean isSelected = selectedUserId.equals(friend.realmGet$userid());
            holder.itemView.setClickable(isSelected);
            holder.itemView.setAlpha(isSelected ? 1 : 0.5f);

            holder.itemView.setOnClickListener(isSelected ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty avatar video opens the detail page; otherwise the video page opens.
                    if (TextUtils.isEmpty(friend.realmGet$avatar_video())) {
                        Navigator.openFriendDetails(mContext, friend.realmGet$userid());
                    } else {
                        Navigator.openFriendVideo(mContext, friend.realmGet$userid());
                    }
                }
            } : null);
        } else {
            // Rows are recycled, so a view left dimmed or flipped earlier is reset to an opaque,
            // unrotated front with the back hidden.
            holder.itemView.setAlpha(1f);
            holder.itemView.setClickable(true);

            frontCard.setAlpha(1f);
            backCard.setAlpha(0f);
            frontCard.setRotationY(0f);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the flip, so the rebind fired when the front animator starts
                    // sees this selection.
                    selectedUserId = friend.realmGet$userid();

                    View frontCard = v.findViewById(R.id.card_front_view);
                    View backCard = v.findViewById(R.id.card_back_view);
                    flipCards(frontCard, backCard);
                }
            });
        }

        ImageLoader.loadImage(friend.realmGet$avatar(), (ImageView) holder.getView(R.id.iv_head));

        //地区
        holder.setGone(R.id.tv_city, !TextUtils.isEmpty(friend.realmGet$city())).setText(R.id.tv_city, friend.realmGet$city());

        //标签
        LinearLayout lltag = holder.getView(R.id.ll_tags);
        // Recycled rows still hold the previous friend's tag icons.
        lltag.removeAllViews();
        if (friend.realmGet$tags() != null && !friend.realmGet$tags().isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < friend.realmGet$tags().size(); i++) {
                IconInfo info = friend.realmGet$tags().get(i);
                if (info != null) {
                    ImageView image = new ImageView(mContext);
                    // Icons are 14 dp high, with width scaled from w:h using integer math; w=60,
                    // h=20 gives 60*14/20 = 42 dp. If either value is 0, the width is 70 dp.
                    int w = (info.realmGet$w() != 0 && info.realmGet$h() != 0) ? info.realmGet$w() * 14 / info.realmGet$h() : 70;
                    int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, dm);
                    int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
                    LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(widthPx, heightPx);
                    llparam.bottomMargin = DpUtils.dp2px(5);
                    image.setLayoutParams(llparam);
                    IconLoader.loadIcon(info.realmGet$url(), image);
                    lltag.addView(image);
                }
            }

            lltag.setVisibility(View.VISIBLE);
        } else {
            lltag.setVisibility(View.GONE);
        }

        // An empty nickname color falls back to white; a non-null live field shows the live label
        // instead of the signature.
        holder.setText(R.id.tv_name, friend.realmGet$nickname())
                .setTextColor(R.id.tv_name, Color.parseColor(TextUtils.isEmpty(friend.realmGet$nickname_color()) ? "#ffffff" : friend.realmGet$nickname_color()))
                .setText(R.id.tv_desc, friend.realmGet$live() != null ? mContext.getString(R.string.friend_live) : friend.realmGet$signtext());

        TextView mTvAge = holder.getView(R.id.tv_age);
        // Gender 1 picks the male icon and background; any other value picks the female ones.
        mTvAge.setCompoundDrawablesWithIntrinsicBounds(friend.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        holder.setText(R.id.tv_age, String.valueOf(friend.realmGet$age()))
                .setBackgroundRes(R.id.tv_age, friend.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);

    }

    public final void initAnimators() {
        frontAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_flip_front);
        backAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_flip_back);

        frontAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Rebinding on start, not on end, dims the other rows as soon as the flip begins.
                notifyDataSetChanged();
            }
        });
    }

    public void flipCards(View frontCardView, View backCardView) {
        frontAnimator.setTarget(frontCardView);
        backAnimator.setTarget(backCardView);

        frontAnimator.start();
        backAnimator.start();
    }

    @Override
    public void setNewData(List<BaseMultiItem> data) {
        // Cleared first so the new items bind in the unselected branch of convert.
        selectedUserId = null;
        super.setNewData(data);
    }
}
