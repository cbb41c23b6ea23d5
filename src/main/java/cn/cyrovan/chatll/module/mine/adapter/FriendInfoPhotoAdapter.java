/*
 * Binds each photo entry to a list item that shows the image and an optional tips label. Entries
 * without an image source fall back to a bundled default head picture.
 */
package cn.cyrovan.chatll.module.mine.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

public class FriendInfoPhotoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {
    public FriendInfoPhotoAdapter() {
        super(R.layout.item_friend_info_photo);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageView ivHead = helper.getView(R.id.iv_photo);
        TextView tvTips = helper.getView(R.id.tv_tips);
        // An empty or null source also hides the tips label, so the placeholder image never
        // carries it.
        if (TextUtils.isEmpty(item.realmGet$src())) {
            tvTips.setVisibility(View.GONE);
            ImageLoader.loadRes(R.drawable.default_head, ivHead);
        } else {
            // The tips label shows whenever is_self holds any non-empty text. Its actual value is
            // not read here.
            if (!TextUtils.isEmpty(item.realmGet$is_self())) {
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
            ImageLoader.loadUrl(item.realmGet$src(), ivHead);
        }
    }
}
