/*
 * Shows each photo entry as a full image scaled to fit inside its view. A badge overlay is chosen
 * from the entry's is_self value.
 */
package cn.cyrovan.chatll.module.mine.adapter;

import image.ImageLoader;

import util.ImageBadgeLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

public class PhotoViewAdapter extends BaseQuickAdapter<Plist , BaseViewHolder> {
    public PhotoViewAdapter() {
        super(R.layout.item_photo_view);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_photo_view);
        ImageView ivTips = helper.getView(R.id.ivTips);
        ImageLoader.loadUrlWithScale(item.realmGet$src(), imageView, ImageView.ScaleType.CENTER_INSIDE);
        // Any non-empty is_self shows the badge view and hands the same string to ImageBadgeLoader
        // to pick its image. An empty or null value hides the badge instead.
        if (!TextUtils.isEmpty(item.realmGet$is_self())) {
            ivTips.setVisibility(View.VISIBLE);
            ImageBadgeLoader.loadBadge(item.realmGet$is_self(), ivTips);
        } else {
            ivTips.setVisibility(View.GONE);
        }
    }
}
