/*
 * Lays out photo entries as square, clickable image tiles. The tile side is computed once from the
 * screen width when the adapter is built.
 */
package cn.cyrovan.chatll.module.mine.adapter;

import image.ImageLoader;

import util.ScreenUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

public class ManageAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {
    // Side length of a square item, three per row
    public int itemSize;
    public ManageAdapter() {
        super(R.layout.item_manage);
        // Screen width minus 48dp of spacing, split in three with integer division. For example, a
        // 1080px screen at 3x density gives (1080 - 144) / 3 = 312px.
        itemSize = (ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F))/3;
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Clicks on the image go through the adapter's child-click listener rather than the item
        // click listener.
        helper.addOnClickListener(R.id.iv_image);
        // The tile size is written into the view's existing layout params object on every bind.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        ImageLoader.loadUrl(item.realmGet$src(), imageView);
    }
}
