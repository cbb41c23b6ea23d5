/*
 * Binds one row of a blog's comment list: avatar, nickname, time, an age badge styled by gender,
 * and the comment text. For replies it also shows a quoted block with the target's name and
 * content. Both texts are passed to MoonUtil.identifyFaceExpression after being set. gradeShow
 * from the init config decides whether a wealth or charm level icon is drawn, a VIP icon is looked
 * up for every row, and showIcon and loadIcon size both icons to a 16 dp height.
 */
package cn.cyrovan.chatll.module.blogs;

import icon.IconCache;

import util.ScreenUtils;

import config.ConfigManager;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.syteza.nim.uikit.business.session.emoji.MoonUtil;
import com.syteza.record.R;

public class BlogCommentAdapter extends BaseQuickAdapter<BlogCommentInfo, BaseViewHolder> {

    /**
     * 等级显示，1时显示
     */
    public int gradeShow;

    /**
     * gradeShow stays 0 when the init config or its inner config is missing, and convert then
     * skips level icons.
     */
    public BlogCommentAdapter() {
        super(R.layout.item_blog_comment);
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null){
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BlogCommentInfo item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.displayAvatar(item.realmGet$avatar(), iv_head);
        TextView tv_age = helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age);

        // fl_root, the quoted reply block, is shown only when replyto_userid is non-empty. Its
        // texts are still set on every row, with "回复@name:" built from replyto_nickname.
        helper.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_time, item.realmGet$dateline())
                .setText(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, item.realmGet$age())
                .setBackgroundRes(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_content, item.realmGet$content())
                .addOnClickListener(R.id.iv_head)
                .setGone(R.id.fl_root, !TextUtils.isEmpty(item.realmGet$replyto_userid()))
                .setText(R.id.tv_replayed_for, String.format("回复@%s:", item.realmGet$replyto_nickname()))
                .setText(R.id.tv_replayed_content, item.realmGet$replyto_content());
        TextView content = helper.getView(R.id.tv_content);
        TextView replayedContent = helper.getView(R.id.tv_replayed_content);

        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == item.realmGet$gender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);

        // Both the comment and the quoted reply go through MoonUtil after setText, so their final
        // display comes from its expression handling.
        MoonUtil.identifyFaceExpression(mContext, content, item.realmGet$content(), 0);
        MoonUtil.identifyFaceExpression(mContext, replayedContent, item.realmGet$replyto_content(), 0);


        // A male user with wealth data gets "wealth_<level>", and otherwise charm data gives
        // "charm_<level>". showIcon hides iv_label when IconCache has no entry for the key.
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
        IconInfo iconInfo = IconCache.getInstance().getIcon(String.format("vip_%s", item.realmGet$vip()));
        showIcon(iconInfo, helper.getView(R.id.iv_vip));
    }

    /**
     * A null icon hides the view; otherwise the view is made visible and loadIcon sets its size.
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
     * Height is 16 dp and width follows w/h. For example, w = 32 and h = 16 give rate 2 and width
     * dp(32). When h is 0 the width is 40 dp.
     */
    public final void loadIcon(IconInfo info, final ImageView imageView, final ViewGroup.LayoutParams lp) {
        float rate = (float) info.realmGet$w() / info.realmGet$h();
        lp.height = ScreenUtils.dp(16);
        lp.width = ScreenUtils.dp((info.realmGet$h() == 0) ? 40 : rate * 16);

        ImageLoader.displayImage(info.realmGet$url(), imageView);
    }
}
