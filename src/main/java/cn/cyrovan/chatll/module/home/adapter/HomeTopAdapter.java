/*
 * Lays out a horizontal strip of Friend cards, five per screen width, each with a square avatar,
 * nickname, city and an optional tag icon. itemWidth is computed once in the constructor and then
 * applied to three views on each bind. The tag icon is looked up in IconCache by the first
 * tags_sift entry.
 */
package cn.cyrovan.chatll.module.home.adapter;

import icon.IconCache;

import image.ImageLoader;

import util.ScreenUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.IconInfo;

public class HomeTopAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {
    public int itemWidth;
    public HomeTopAdapter() {
        super(R.layout.item_home_top);
        // If ScreenUtils.screenWidth is 1080 and ScreenUtils.dp(52) returns 156, itemWidth is
        // (1080 - 156) / 5 = 184 in integer division; it is not updated if the screen width
        // changes later.
        itemWidth  = (ScreenUtils.screenWidth - ScreenUtils.dp(52)) / 5;
    }

    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        View llRippleParent = helper.getView(R.id.llRippleParent);
        // New params objects are created on each bind, so any margins or rules from the layout XML
        // on these three views are replaced.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        llRippleParent.setLayoutParams(params);

        View itemView = helper.getView(R.id.itemView);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params1);

        ImageView ivAvatar = helper.getView(com.syteza.record.R.id.iv_head);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        ivAvatar.setLayoutParams(params2);

        ImageLoader.load(item.realmGet$avatar(),  (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        helper.setText(com.syteza.record.R.id.tv_nick, item.realmGet$nickname());
        helper.setText(R.id.tv_city, item.realmGet$city());
        ImageView ivTag = helper.getView(com.syteza.record.R.id.iv_tag);
        // Only the first tags_sift key is used; the icon hides when the list is empty, the key is
        // missing from the cache, or the cached icon has a zero size.
        if (item.realmGet$tags_sift() != null && !item.realmGet$tags_sift().isEmpty()){
            String tag = item.realmGet$tags_sift().get(0);
            IconInfo iconInfo = IconCache.getInstance().getIcon(tag);
            if (iconInfo != null && iconInfo.realmGet$w() != 0 && iconInfo.realmGet$h() != 0) {
                // The width is 12 times w divided by h, in integer maths, before ScreenUtils.dp:
                // w=40 and h=16 give 30, so the width is ScreenUtils.dp(30) and the height
                // ScreenUtils.dp(12).
                int width = ScreenUtils.dp(12* iconInfo.realmGet$w() / iconInfo.realmGet$h());
                int height = ScreenUtils.dp(12);
                ViewGroup.LayoutParams lp = ivTag.getLayoutParams();
                lp.width = width;
                lp.height = height;
                ivTag.setLayoutParams(lp);
                ImageLoader.load(iconInfo.realmGet$url(), ivTag);
                ivTag.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
            }
        } else {
            ivTag.setVisibility(View.GONE);
        }
    }
}
