/*
 * Binds a feed of posts, each showing author details, a collapsible description, icons, tags,
 * nested media, a short comment preview and praise, chat and delete controls. expandStates holds
 * one collapse flag per post and is kept aligned with the data through setNewData and addData.
 * getDefItemViewType picks list or grid media, and onCreateDefViewHolder builds the matching
 * nested ImageGridAdapter once per holder, so convert only swaps its data. Clicks on the row's
 * controls go to the adapter's child click listener. A separate popup records the flower tip
 * preference and then calls onFlowerSent.
 */
package blog.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import app.navigation.Navigator;
import app.main.core.dynamic.listener.DynamicActionListener;
import util.ScreenUtils;
import app.main.core.widget.GridSpacingDecoration;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;
import base.ui.common.popup.CommonPopup;
import app.data.net.api.AccountManager;
import app.modellib.data.model.entity.CallUserInfo;
import base.model.data.icon.IconManager;

import store.collection.IconInfoList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class BlogInfoAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {
    /**
     * Holds one flag per data item, by position, telling whether that post's description is shown
     * in full. It must stay the same length as the data, because convert reads it by holder
     * position.
     */
    public List<Boolean> expandStates;
    public int selectedPosition = -1;
    /**
     * When true, rows for other users can show the chat button; see the check in convert.
     */
    public boolean showChatButton = false;

    public DynamicActionListener listener;
    public View tipView;
    public CommonPopup popupWindow;
    /**
     * Captured once when the adapter is built. convert compares its user id with each post's user
     * id to decide whether to show the delete and chat buttons.
     */
    public final CallUserInfo userSession = AccountManager.getCurrentUser();
    public ObjectAnimator animator;

    public BlogInfoAdapter(DynamicActionListener listener) {
        super(R.layout.item_blog_info);
        this.listener = listener;
    }

    public BlogInfoAdapter(DynamicActionListener listener, boolean showChatButton) {
        super(R.layout.item_blog_info);
        this.listener = listener;
        this.showChatButton = showChatButton;
    }

    /**
     * Appends a collapsed state for each new item before the data itself is added, so every new
     * position already has an entry when it is bound.
     */
    @Override
    public void addData(@NonNull Collection<? extends DynamicModel> newData) {
        for (DynamicModel model : newData)
            expandStates.add(false);
        super.addData(newData);
    }

    /**
     * Items without a video and with other than exactly one image use the 3-column grid, for
     * example 0, 2 or 9 images. A video or a single image uses the single-column list.
     * Out-of-range positions and null items fall back to the base type.
     */
    @Override
    public int getDefItemViewType(int position) {
        List<DynamicModel> data = getData();
        if (data.isEmpty() || data.size() <= position) {
            return super.getDefItemViewType(position);
        }

        if (data.get(position) == null) {
            return super.getDefItemViewType(position);
        }

        DynamicModel model = getData().get(position);
        if (TextUtils.isEmpty(model.getVideoUrl()) && model.getImages().size() != 1) {
            return ViewType.TYPE_GRID;
        }
        return ViewType.TYPE_LIST;
    }

    /**
     * Configures the nested rv_list once per holder according to the view type, so convert only
     * replaces its data. The nested list's change animation is turned off.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_list);
        if (recyclerView != null) {
            recyclerView.setFocusable(false);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            BaseQuickAdapter<String, BaseViewHolder> adapter;
            if (viewType == ViewType.TYPE_LIST) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new ImageGridAdapter(1);
            } else {
                recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtil.dp2px(5.0F)));
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                adapter = new ImageGridAdapter(3);
            }

            // If the tapped grid adapter holds a video URL, the video preview opens. Otherwise
            // every image path becomes a LocalMedia entry and the external preview opens at the
            // tapped position. mContext must be an Activity for the cast below to succeed.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ImageGridAdapter imageGridAdapter = (ImageGridAdapter) adapter;
                    String videoUrl = imageGridAdapter.getVideoUrl();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        Navigator.openBlogVideoPreview(mContext, videoUrl);
                    } else {
                        List<LocalMedia> selectList = new ArrayList<>();
                        if (imageGridAdapter.getImages().isEmpty()) {
                            return;
                        }
                        for (int k = 0; k < imageGridAdapter.getImages().size(); k++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath((String) imageGridAdapter.getImages().get(k));
                            selectList.add(localMedia);
                        }
                        // 预览图片
                        PictureSelector.create((Activity) mContext)
                                .themeStyle(com.syteza.record.R.style.picture_default_style)// 主题样式设置
                                .openExternalPreview(position, selectList);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return baseViewHolder;
    }

    /**
     * Resets expandStates to one false per item before the base adapter takes the list. For null
     * data, expandStates becomes an empty list.
     */
    @Override
    public void setNewData(@Nullable List<DynamicModel> data) {
        this.expandStates = new ArrayList<>();
        if (data != null) {
            for (DynamicModel model : data)
                expandStates.add(false);
        }
        super.setNewData(data);
    }

    // 发送鲜花后回调
    public void onFlowerSent(DynamicModel dynamicModel, View anchor, int position) {

    }


    /**
     * View type ids returned by getDefItemViewType and read by onCreateDefViewHolder.
     */
    public interface ViewType {
        int TYPE_LIST = 111;
        int TYPE_GRID = 222;
    }

    public List<Boolean> getExpandStates() {
        return expandStates;
    }

    /**
     * Builds a centered popup with a tip toggle, a cancel button and a confirm button, sized to
     * the screen width minus 30dp. The popup and tip view are stored in fields that the click
     * handlers read, so each call replaces the previous ones.
     */
    public void showSendFlowerPopup(DynamicModel model, View anchor, int position) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_send_flower, null, false);
        tipView = contentView.findViewById(R.id.tip_ll);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selected state, which the confirm button reads.
                tipView.setSelected(!tipView.isSelected());
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a UserFlower for the current user, with showTip set to the inverse of the
                // toggle's selected state and the time set to the current milliseconds. It then
                // closes the popup and passes the same model, anchor and position to onFlowerSent.
                UserFlower userFlower = new UserFlower();
                userFlower.setUserId(userSession.getUserId());
                userFlower.setShowTip(!tipView.isSelected());
                userFlower.setTime(new Date().getTime());
                FlowerPopInfo.save(userFlower);

                popupWindow.dismiss();
                onFlowerSent(model, anchor, position);

            }
        });
        popupWindow = new CommonPopup.PopupBuilder(mContext)
                .setDarkBackground(true)
                .setBackgroundAlpha(0.5f)
                .setView(contentView)
                .setSize(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popupWindow.prepare();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

    }

    @Override
    public void convert(BaseViewHolder holder, DynamicModel item) {

        ImageView iv_head = holder.getView(com.syteza.record.R.id.iv_head);
        TextView tv_praise = holder.getView(R.id.tv_praise);
        TextView tv_age = holder.getView(R.id.tv_age);
        TextView tv_delete = holder.getView(R.id.tv_delete);

        ImageLoader2.loadAvatar(item.getAvatar(), iv_head);
        // Gender 1 selects the male age background. The description and location views are visible
        // only when their text is non-empty. Clicks on the avatar, praise, delete, chat and expand
        // toggle are routed to the child click listener.
        holder.setText(com.syteza.record.R.id.tv_nick, item.getNickname())
                .setText(com.syteza.record.R.id.tv_time, item.getTime())
                .setText(R.id.tv_praise, String.valueOf(item.getPraiseCount()))
                .setText(R.id.tv_age, item.getAge())
                .setGone(com.syteza.record.R.id.tv_desc, !TextUtils.isEmpty(item.getDescription()))
                .setText(com.syteza.record.R.id.tv_desc, item.getDescription())
                .setText(R.id.tv_location, String.format("", item.getLocation()))
                .setGone(R.id.tv_location, !TextUtils.isEmpty(item.getLocation()))
                .setText(R.id.tv_comment, item.getCommentCount())
                .setBackgroundRes(R.id.tv_age, item.getGender() == 1 ? com.syteza.record.R.drawable.bg_male_age : com.syteza.record.R.drawable.bg_female_age)
                .addOnClickListener(com.syteza.record.R.id.iv_head)
                .addOnClickListener(R.id.tv_praise)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.btn_chat)
                .addOnClickListener(R.id.open_close_tv);

        final TextView desc = holder.getView(com.syteza.record.R.id.tv_desc);
        final TextView openCloseTv = holder.getView(R.id.open_close_tv);
        final View chatTv = holder.getView(R.id.btn_chat);
        //如果是login自己的朋友圈，则不显示聊天按钮，反之显示
        if (showChatButton && !item.getUserId().equals(userSession.getUserId()) && item.getUserId().length() > 5) {
            chatTv.setVisibility(View.VISIBLE);
        } else {
            chatTv.setVisibility(View.GONE);
        }

        /**
         * 监听文字的行数，如果大于六行且没有open会自动收缩
         * 如果没有超过六行会自动隐藏cloce的按钮
         * */
        desc.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after layout, when getLineCount is known. A post that has
                // once exceeded 6 lines is flagged expandable, because once collapsed to 6 lines
                // its count no longer exceeds 6 and the toggle would otherwise vanish on rebind.
                // The expand state is read at the holder's current position.
                if (desc.getLineCount() > 6 || item.isExpandable()) {
                    if (expandStates.get(holder.getPosition())) {
                        desc.setMaxLines(Integer.MAX_VALUE);
                        openCloseTv.setText("");
                    } else {
                        desc.setMaxLines(6);
                        openCloseTv.setText("");
                    }
                    openCloseTv.setVisibility(View.VISIBLE);
                    item.setExpandable(true);
                } else {
                    desc.setMaxLines(Integer.MAX_VALUE);
                    openCloseTv.setVisibility(View.GONE);
                }
            }
        });

        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == item.getGender() ? com.syteza.record.R.drawable.ic_sex_male : com.syteza.record.R.drawable.ic_sex_female, 0, 0, 0);

        // Praise status 1 shows the _p icon with pink text; any other value shows the _n icon with
        // gray text.
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(1 == item.getPraiseStatus() ? R.drawable.ic_prise_p : R.drawable.ic_prise_n, 0, 0, 0);
        tv_praise.setTextColor(ContextCompat.getColor(mContext, 1 == item.getPraiseStatus() ? com.jpushlib.R.color.pink : com.syteza.record.R.color.black_999999));

        // bind icon
        String labelKey;
        // The key follows the same rule as the comment rows. For example, a female poster with
        // charm level 2 gives the key charm_2.
        if (item.getGender() == 1 && item.getWealth() != null) {
            labelKey = String.format("wealth_%s", item.getWealth().getLevel());
        } else if (item.getCharm() != null) {
            labelKey = String.format("charm_%s", item.getCharm().getLevel());
        } else {
            labelKey = "";
        }
        IconInfo labelIcon = IconManager.getInstance().getIcon(labelKey);
        bindIcon(labelIcon, holder.getView(R.id.iv_label));

        // bind icon
        String vipIconId = String.format("vip_%s", item.getVipLevel());
        IconInfo vipInfo = IconManager.getInstance().getIcon(vipIconId);
        ImageView iv_vip = holder.getView(com.syteza.record.R.id.iv_vip);
        bindIcon(vipInfo, iv_vip);

        LinearLayout ll_tags = holder.getView(R.id.ll_tags);
        // Cleared first because a recycled holder still carries the tag views of the previous
        // item.
        ll_tags.removeAllViews();

        // A null tag list hides the row, while a non-null list keeps it visible even when empty.
        // Each non-null IconInfo gets a new ImageView with a 5dp left margin and is sized to a
        // 16dp height by bindIcon. Null entries are skipped.
        if (item.getTags() != null) {
            for (int i = 0; i < item.getTags().size(); i++) {
                final ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dp2px(5.0F);
                imageView.setLayoutParams(layoutParams);
                IconInfo iconInfo = (IconInfo) item.getTags().get(i);
                if (iconInfo != null) {
                    bindIcon(iconInfo, imageView);
                    ImageLoader2.load(iconInfo.getUrl(), imageView);
                    ll_tags.addView(imageView);
                }
            }
            ll_tags.setVisibility(View.VISIBLE);
        } else {
            ll_tags.setVisibility(View.GONE);
        }

        RecyclerView rv_list = holder.getView(R.id.rv_list);

        // A video post with no images gets its video URL added as the only image entry, so the
        // nested list has one cell to show. This changes the model itself, so later binds find the
        // list already filled.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            if (item.getImages() == null) {
                item.setImages(new IconInfoList());
            }
            if (item.getImages().isEmpty())
                item.getImages().add(item.getVideoUrl());
        }

        // The nested adapter was created in onCreateDefViewHolder; here only its data and media
        // info are replaced.
        ImageGridAdapter adapter = (ImageGridAdapter) rv_list.getAdapter();
        adapter.setData(item.getVideoUrl(), item.getImages());
        adapter.setMediaInfo(item.getMediaInfo());

        LinearLayout llComment = holder.getView(R.id.ll_comment);
        // The comment block shows only when there is at least one comment, and the more link shows
        // only past 3 comments. For example, 5 comments show 3 rows plus the link.
        holder.setGone(R.id.ll_comment_wrap, item.getComments() != null && !item.getComments().isEmpty());
        holder.setGone(R.id.tv_comment_more, item.getComments() != null && item.getComments().size() > 3);
        showComments(llComment, item.getComments());

        // Delete is shown only on the current user's own posts.
        tv_delete.setVisibility(userSession.getUserId().equals(item.getUserId()) ? View.VISIBLE : View.GONE);

    }

    /**
     * Hides the view for a null icon; otherwise shows it and applies the 16dp sizing.
     */
    private void bindIcon(IconInfo iconInfo, ImageView imageView) {
        if (iconInfo == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            applyIconSize(iconInfo, imageView, imageView.getLayoutParams());
        }
    }

    /**
     * Sets the height to 16dp and derives the width from the aspect ratio. For example, a 30x10
     * icon gives ratio 3 and a width of dp2px(48). A height of 0 falls back to a width of 40dp.
     */
    private void applyIconSize(IconInfo iconInfo, ImageView target, ViewGroup.LayoutParams layoutParams) {
        //高度为0时使用默认宽度
        float ratio = iconInfo.getWidth() / (float) iconInfo.getHeight();
        layoutParams.height = DensityUtil.dp2px(16.0F);

        layoutParams.width = DensityUtil.dp2px(iconInfo.getHeight() == 0 ? 40.0F : ratio * 16.0F);
        ImageLoader2.load(iconInfo.getUrl(), target);
    }


    /**
     * Rebuilds the preview as at most 3 single-line rows of 12sp text, cut off with an ellipsis at
     * the end. A null list or container leaves the view unchanged, and a null entry ends the loop
     * early.
     */
    private void showComments(LinearLayout llComment, List<BlogCommentInfo> commentList) {
        if (commentList == null || llComment == null) {
            return;
        }
        llComment.removeAllViews();

        int len = commentList.size() > 3 ? 3 : commentList.size();

        for (int i = 0; i < len; i++) {
            BlogCommentInfo model = commentList.get(i);
            if (model == null) {
                break;
            }

            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row except the last gets 10dp of bottom padding. With 3 rows, rows 0 and 1 are
            // padded.
            if (len > i + 1) {
                tv.setPadding(0, 0, 0, DensityUtil.dp2px(10.0F));
            }

            tv.setMaxLines(1);
            tv.setTextSize(12);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(ContextCompat.getColor(mContext, com.jpushlib.R.color.black_333333));

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // Without a reply user, the row is the commenter's name followed by the content. With
            // a reply user, it is the commenter's name, a separator, the replied user's name, then
            // the content.
            if (TextUtils.isEmpty(model.getReplyUserId())) {
                appendClickableName(model.getNickname() + "", model.getUserId(), stringBuilder);
                stringBuilder.append(model.getContent());
            } else {
                appendClickableName(model.getNickname(), model.getUserId(), stringBuilder);
                stringBuilder.append("");
                appendClickableName(model.getReplyNickname() + "", model.getReplyUserId(), stringBuilder);
                stringBuilder.append(model.getContent());
            }
            tv.setText(stringBuilder);
            llComment.addView(tv);
        }

    }

    /**
     * Appends the name as a gray span with no underline that covers the whole name. An empty name
     * adds nothing.
     */
    private void appendClickableName(final String username, final String userId, SpannableStringBuilder stringBuilder) {
        if (TextUtils.isEmpty(username)) {
            return;
        }

        if (!TextUtils.isEmpty(username)) {
            SpannableString commentText = new SpannableString(username);
            final int color = ContextCompat.getColor(mContext, com.syteza.record.R.color.black_999999);
            commentText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            }, 0, commentText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(commentText);
        }
    }
}
