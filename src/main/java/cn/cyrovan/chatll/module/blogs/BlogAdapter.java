/*
 * Binds each blog post in a RecyclerView feed: author avatar, name, age badge, level, VIP and tag
 * icons, a description that can collapse, a nested picture or video list, up to three comment
 * previews, and like, delete and chat buttons. setNewData and addData keep expandStates at one
 * entry per post. convert reads that list by holder position, inside a posted Runnable, to decide
 * whether a long description is collapsed. getDefItemViewType splits posts into single-media (111)
 * and grid (222) rows, and onCreateDefViewHolder sets up each row type's inner layout and
 * BlogPicAdapter once, so convert only feeds that adapter new data. Icons come from IconCache and
 * are sized by showIcon and loadIcon.
 */
package cn.cyrovan.chatll.module.blogs;

import icon.IconCache;

import util.ScreenUtils;

import login.LoginManager;

import config.ConfigManager;

import image.ImageLoader;

import launcher.ChatLauncher;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.cyrovan.chatll.mvp.presenter.BlogPresenter;
import cn.cyrovan.chatll.widget.GridNotOutDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.syteza.record.R;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlogAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    /**
     * 等级显示，1时显示
     */
    public int gradeShow;
    /**
     * Logged-in user, read once at construction. convert compares its userid with each post's
     * author to hide the chat button and to show the delete button only on the user's own posts.
     */
    public final UserInfo mUser;
    //展开收起状态
    public List<Boolean> expandStates;
    public int currentPosition = -1;
    //是否显示聊天按钮
    public boolean chatEnabled = false;

    public BlogPresenter presenter;

    /**
     * Reads grade_show from the cached init config. If the config or its inner config is absent,
     * gradeShow keeps 0 and convert never draws level icons.
     */
    public BlogAdapter(BlogPresenter presenter) {
        super(R.layout.item_blog);
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null){
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
        mUser = LoginManager.getCurrentUser();
        this.presenter = presenter;
    }

    /**
     * Same setup as the one-argument constructor, but can also enable the per-post chat button.
     * convert still hides that button for the user's own posts and for short author ids.
     */
    public BlogAdapter(BlogPresenter presenter, boolean chatEnabled) {
        super(R.layout.item_blog);
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null){
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
        mUser = LoginManager.getCurrentUser();
        this.presenter = presenter;
        this.chatEnabled = chatEnabled;
    }

    public List<Boolean> getExpandStates(){
        return expandStates;
    }

    /**
     * A null lookup result hides the view with GONE, so it takes no space. Otherwise the view
     * becomes visible and loadIcon resizes its existing layout params. The view must therefore
     * already have params, which is why the tags loop in convert sets them before calling.
     */
    public final void showIcon(IconInfo info, final ImageView imageView) {
        if (info == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadIcon(info, imageView, imageView.getLayoutParams());
        }
    }

    /**
     * The preview block is rebuilt from scratch on every bind because the container is recycled. A
     * null list or container returns early and leaves whatever the container already shows.
     */
    public final void bindComments(LinearLayout linearLayout, List<BlogCommentInfo> commentList){
        if (commentList == null || linearLayout == null){
            return;
        }
        linearLayout.removeAllViews();
        // At most three comments are rendered. For example, five comments give num = 3, and
        // convert separately reveals tv_moc for the rest.
        int num = commentList.size() > 3 ? 3:commentList.size();
        for (int i = 0; i < num; i++) {
            BlogCommentInfo comment = commentList.get(i);
            // A null entry ends the whole method, so comments after it are not added.
            if (null == comment) return;
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Every row except the last gets 10 dp of bottom padding. With num = 3, rows 0 and 1
            // get it and row 2 does not.
            if (num > (i + 1)){
                textView.setPadding(0, 0, 0, ScreenUtils.dp(10));//底部
            }
            textView.setMaxLines(1);
            textView.setTextSize(12);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // A plain comment renders as "name：content". A reply renders as "name 回复
            // target：content", with both names styled by appendClickableName.
            if (TextUtils.isEmpty(comment.realmGet$replyto_userid())) {
                appendClickableName(comment.realmGet$nickname()+"：", comment.realmGet$userid(), spannableStringBuilder);
                spannableStringBuilder.append(comment.realmGet$content());
            } else {
                appendClickableName(comment.realmGet$nickname(), comment.realmGet$userid(), spannableStringBuilder);
                spannableStringBuilder.append(" 回复 ");
                appendClickableName(comment.realmGet$replyto_nickname()+"：", comment.realmGet$replyto_userid(), spannableStringBuilder);
                spannableStringBuilder.append(comment.realmGet$content());
            }
            textView.setText(spannableStringBuilder);
            linearLayout.addView(textView);
        }
    }

    /**
     * Height is fixed at 16 dp and width follows the icon's w/h ratio. For example, w = 60 and h =
     * 20 give rate 3 and width dp(48). When h is 0 the ratio is not used and the width falls back
     * to 40 dp.
     */
    public final void loadIcon(IconInfo info, final ImageView imageView, final ViewGroup.LayoutParams lp) {
        float rate = (float) info.realmGet$w() / info.realmGet$h();
        lp.height = ScreenUtils.dp(16);
        lp.width = ScreenUtils.dp((info.realmGet$h() == 0) ? 40 : rate * 16);

        ImageLoader.displayImage(info.realmGet$url(), imageView);
    }

    /**
     * Appends one false (collapsed) state per new post before the base adapter adds them, so
     * expandStates stays index-aligned with the data. expandStates must already exist, which
     * setNewData provides.
     */
    @Override
    public void addData(@NonNull Collection<? extends DynamicModel> newData) {
        for (DynamicModel dynamicModel : newData) {
            expandStates.add(false);
        }
        super.addData(newData);
    }

    @Override
    public void convert(final BaseViewHolder helper, final DynamicModel item) {
        ImageView iv_avatar = helper.getView(R.id.iv_head);
        TextView tv_good = helper.getView(R.id.tv_good);
        TextView tv_age = helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageLoader.displayAvatar(item.realmGet$avatar(), iv_avatar);

        // setGone shows a view when its flag is true and removes it with GONE otherwise, so an
        // empty description or city drops that row. The addOnClickListener ids are reported to the
        // adapter's child-click callback.
        helper.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_time, item.realmGet$lasttime())
                .setText(R.id.tv_good, String.valueOf(item.realmGet$praises()))
                .setText(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, item.realmGet$age())
                .setGone(R.id.tv_desc, !TextUtils.isEmpty(item.realmGet$description()))
                .setText(R.id.tv_desc, item.realmGet$description())
                .setText(R.id.tv_distance, String.format("%s", item.realmGet$city()))
                .setGone(R.id.tv_distance, !TextUtils.isEmpty(item.realmGet$city()))
                .setText(R.id.tv_comment_num, item.realmGet$comments())
                .setBackgroundRes(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.tv_good)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(com.netease.nim.demo.R.id.btn_chat)
                .addOnClickListener(R.id.tv_expand);

        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_expand = helper.getView(R.id.tv_expand);
        View btnChat = helper.getView(com.netease.nim.demo.R.id.btn_chat);
        // The chat button appears only when all three hold: chat is enabled for this adapter, the
        // author is not the current user, and the author id is longer than five characters.
        if (chatEnabled && !item.realmGet$userid().equals(mUser.realmGet$userid()) && item.realmGet$userid().length() > 5){
            btnChat.setVisibility(View.VISIBLE);
        } else {
            btnChat.setVisibility(View.GONE);
        }
        // The line count is only known after the TextView has been laid out, so the collapse
        // decision is posted to run after layout.
        tv_desc.post(new Runnable() {
            @Override
            public void run() {
                // Once a post qualifies for the toggle, isMoreOpen is set to true on the model.
                // Later binds then keep the toggle regardless of how many lines the collapsed text
                // reports.
                if (tv_desc.getLineCount() > 6 || item.realmGet$isMoreOpen()) {
                    // The flag at this holder's position chooses between collapsed (six lines, 展开)
                    // and fully open (收起).
                    if (!expandStates.get(helper.getPosition())) {
                        //折叠，展开
                        tv_desc.setMaxLines(6);
                        tv_expand.setText("展开");
                    }else {
                        tv_desc.setMaxLines(Integer.MAX_VALUE);
                        tv_expand.setText("收起");
                    }
                    //显示展开收起按钮
                    tv_expand.setVisibility(View.VISIBLE);
                    item.realmSet$isMoreOpen(true);
                } else {
                    // Short text that never needed the toggle shows all lines and hides the
                    // button. This also resets any state left on the recycled views.
                    tv_desc.setMaxLines(Integer.MAX_VALUE);
                    tv_expand.setVisibility(View.GONE);
                }
            }
        });

        // A gender of 1 selects the male drawables; any other value uses the female ones.
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == item.realmGet$gender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        // praised == 1 marks the post as liked and switches both the icon and the text color to
        // pink.
        tv_good.setCompoundDrawablesWithIntrinsicBounds(1 == item.realmGet$praised() ? R.drawable.ic_good_on : R.drawable.ic_good_off, 0, 0, 0);
        tv_good.setTextColor(ContextCompat.getColor(mContext, 1 == item.realmGet$praised() ? com.syteza.modellib.R.color.pink : R.color.black_999999));

        // Builds the level-icon key. A male author with wealth data gets "wealth_<level>";
        // otherwise charm data gives "charm_<level>"; with neither, typeRes stays empty. When
        // gradeShow is not 1, iv_label is not touched here.
        if (gradeShow == 1){
            String typeRes = "";
            if (item.realmGet$gender() == 1 && item.realmGet$tuhao() != null){
                typeRes = String.format("wealth_%s", item.realmGet$tuhao().realmGet$level());
            } else if (item.realmGet$charm() != null){
                typeRes = String.format("charm_%s", item.realmGet$charm().realmGet$level());
            }
            IconInfo iconInfo = IconCache.getInstance().getIcon(typeRes);
            showIcon(iconInfo, helper.getView(com.netease.nim.demo.R.id.iv_label));
        }
        // The VIP icon is looked up as "vip_<vip>" for every post, and a missing entry hides
        // iv_vip.
        IconInfo iconInfo = IconCache.getInstance().getIcon(String.format("vip_%s", item.realmGet$vip()));
        showIcon(iconInfo, helper.getView(R.id.iv_vip));

        //tags
        LinearLayout linearTags = helper.getView(com.netease.nim.demo.R.id.ll_tags);
        // Tags are cleared first because the row is recycled. A null tag list hides the whole row,
        // while an empty list leaves the row visible with no images.
        linearTags.removeAllViews();
        if (item.realmGet$tags() != null) {
            for (int i = 0; i < item.realmGet$tags().size(); i++){
                IconInfo iconTag = item.realmGet$tags().get(i);
                if (iconTag == null) continue;
                ImageView image = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Each tag image gets a 5 dp left margin and its own layout params, which showIcon
                // then resizes to a 16 dp height.
                params.leftMargin = ScreenUtils.dp(5);
                image.setLayoutParams(params);
                showIcon(iconTag, image);
                ImageLoader.displayImage(iconTag.realmGet$url(), image);
                linearTags.addView(image);
            }
            linearTags.setVisibility(View.VISIBLE);
        } else {
            linearTags.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(com.netease.nim.demo.R.id.rv_list);
        // A video post with no pictures gets its video URL stored in the model as the single
        // picturelist entry, so the nested list has one cell to show. A post that has both a video
        // and pictures keeps its pictures.
        if (!TextUtils.isEmpty(item.realmGet$video_url())){
            if (item.realmGet$picturelist() == null){
                item.realmSet$picturelist(new RealmList<String>());
            }
            if (item.realmGet$picturelist().isEmpty()) item.realmGet$picturelist().add(item.realmGet$video_url());
        }
        ((BlogPicAdapter)recyclerView.getAdapter()).setVideoAndData(item.realmGet$video_url(), item.realmGet$picturelist());
        ((BlogPicAdapter) recyclerView.getAdapter()).setPics(item.realmGet$master_map());

        LinearLayout mLinearLayout = helper.getView(R.id.linear_comment);
        // The comment section shows when at least one comment exists. tv_moc appears only when
        // there are more than three, matching the three-row cap in bindComments.
        boolean commentShow = item.realmGet$blog_comment() != null && !item.realmGet$blog_comment().isEmpty();
        helper.setGone(R.id.linear_layout, commentShow)
                .setGone(R.id.tv_moc, (item.realmGet$blog_comment() != null && item.realmGet$blog_comment().size() > 3));
        bindComments(mLinearLayout, item.realmGet$blog_comment());

        // Delete is offered only when the post's author id equals the current user's id.
        tv_delete.setVisibility(!mUser.realmGet$userid().equals(item.realmGet$userid()) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty list, an out-of-range position or a null entry falls back to the base type.
     * Otherwise a post with a video URL or exactly one picture is type 111 (one-column list), and
     * a post with several pictures is type 222 (three-column grid).
     */
    @Override
    public int getDefItemViewType(int position) {
        List<DynamicModel> lists = getData();
        if (lists.isEmpty()) return super.getDefItemViewType(position);
        if (lists.size() <= position) return super.getDefItemViewType(position);
        if (lists.get(position) == null) return super.getDefItemViewType(position);

        DynamicModel bean = getData().get(position);
        if (!TextUtils.isEmpty(bean.realmGet$video_url()) || bean.realmGet$picturelist().size() == 1){
            return 111;
        }
        return 222;
    }

    /**
     * An empty name appends nothing. The ClickableSpan covers the whole name, and its draw state
     * paints it gray and removes the default link underline.
     */
    public final void appendClickableName(String nickname, final String userid, SpannableStringBuilder spannableStringBuilder) {
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        if (!TextUtils.isEmpty(nickname)) {
            final SpannableString spannableString = new SpannableString(nickname);
            final int color = ContextCompat.getColor(mContext, R.color.black_999999);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);//不需要下划线
                }
            }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
    }

    /**
     * The nested picture list is configured once per created holder according to its view type.
     * Because holders are reused only within the same type, convert just pushes new data into the
     * existing BlogPicAdapter.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        RecyclerView recyclerView = holder.getView(com.netease.nim.demo.R.id.rv_list);
        if (recyclerView != null){
            // The inner list is made non-focusable, and its change animations are switched off on
            // the next line.
            recyclerView.setFocusable(false);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            BaseQuickAdapter quickAdapter;
            // Type 111 gets a vertical LinearLayoutManager and BlogPicAdapter(1). Type 222 gets a
            // three-column grid with 5 dp spacing and BlogPicAdapter(3). The decoration is added
            // only at creation, so rebinding never stacks it.
            if (viewType == 111){
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                quickAdapter = new BlogPicAdapter(1);
            } else {
                recyclerView.addItemDecoration(new GridNotOutDecoration(3, ScreenUtils.dp(5)));
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                quickAdapter = new BlogPicAdapter(3);
            }

            quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BlogPicAdapter blogPicAdapter = (BlogPicAdapter) adapter;
                    String videoUrl = blogPicAdapter.getVideoUrl();
                    // If the adapter holds a video URL, tapping any cell opens it through
                    // ChatLauncher. Otherwise all pictures open in a full-screen preview starting
                    // at the tapped index. mContext is cast to Activity, so the adapter must be
                    // created with an Activity context.
                    if (!TextUtils.isEmpty(videoUrl)){
                        ChatLauncher.start(mContext, videoUrl);
                    } else {
                        // 预览图片
                        List<LocalMedia> localMedia = new ArrayList<>();
                        // With no pictures there is nothing to preview, so the tap is ignored.
                        if (blogPicAdapter.getPics().isEmpty()) return;
                        for (int i = 0; i < blogPicAdapter.getPics().size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(blogPicAdapter.getPics().get(i));
                            localMedia.add(media);
                        }
                        //预览大图
                        PictureSelector.create((Activity) mContext)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, localMedia);
                    }
                }
            });
            recyclerView.setAdapter(quickAdapter);
        }
        return holder;
    }

    /**
     * Replaces expandStates with a fresh list holding one false per post, so every long
     * description starts collapsed. A null list leaves expandStates empty.
     */
    @Override
    public void setNewData(@Nullable List<DynamicModel> data) {
        expandStates = new ArrayList<>();
        if (data != null){
            for (DynamicModel dynamicModel: data){
                expandStates.add(false);
            }
        }
        super.setNewData(data);
    }
}
