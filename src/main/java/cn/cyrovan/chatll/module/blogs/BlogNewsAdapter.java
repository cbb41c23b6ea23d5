/*
 * Binds one blog notification row: the sender's avatar, name and time, a thumbnail of the related
 * post with a play mark for videos, and either the message text or a small inline icon. The
 * notification type decides whether a "送给你：" label is shown before the content.
 */
package cn.cyrovan.chatll.module.blogs;

import util.ScreenUtils;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.syteza.nim.uikit.business.session.emoji.MoonUtil;
import com.syteza.record.R;

public class BlogNewsAdapter extends BaseQuickAdapter<BlogNewsInfo, BaseViewHolder> {
    public BlogNewsAdapter() {
        super(R.layout.item_blog_news);
    }

    @Override
    public void convert(BaseViewHolder helper, BlogNewsInfo item) {
        ImageView iv_avatar = helper.getView(R.id.iv_head);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_del = helper.getView(R.id.iv_del);
        TextView tvType = helper.getView(R.id.tv_type);
        ImageLoader.displayAvatar(item.avatar, iv_avatar);

        //picturelist 可能为null
        if (item.picturelist != null && !item.picturelist.isEmpty()){
            // The first picture is shown with rounding of 5. Without pictures the image is
            // cleared, so a recycled row does not keep another item's thumbnail.
            ImageLoader.displayRounded(item.picturelist.get(0), iv_del, 5);
        } else {
            iv_del.setImageDrawable(null);
        }

        // An icon replaces the text. iv_icon is GONE when there is no icon, while tv_content is
        // made only INVISIBLE when an icon exists, so it keeps its space. iv_play shows for items
        // with a video URL.
        helper.setText(R.id.tv_nick, item.nickname)
                .setText(R.id.tv_time, item.time)
                .setGone(R.id.iv_icon, item.icon != null)
                .setVisible(R.id.tv_content, item.icon == null)
                .setGone(R.id.iv_play, !TextUtils.isEmpty(item.video_url))
                .addOnClickListener(R.id.iv_head);

        MoonUtil.identifyFaceExpression(mContext, tv_content, item.msg, 0);

        if (item.icon != null){
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            ViewGroup.LayoutParams lp = iv_icon.getLayoutParams();
            // Icon sizing matches the blog adapters: 16 dp high, width from the w/h ratio, and 40
            // dp when h is 0.
            float rate = (float) item.icon.realmGet$w() / item.icon.realmGet$h();
            lp.height = ScreenUtils.dpToPx(mContext, 16);
            lp.width = ScreenUtils.dp((item.icon.realmGet$h() == 0) ? 40 : rate * 16);

            ImageLoader.displayImage(item.icon.realmGet$url(), iv_icon);
        }

        // Only type "3" shows the label. Other types hide it, which also clears it from recycled
        // rows.
        if ("3".equals(item.type)){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("送给你：");
        } else {
            tvType.setVisibility(View.GONE);
        }
    }
}
