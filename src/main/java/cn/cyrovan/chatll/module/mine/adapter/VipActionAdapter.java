/*
 * Binds each membership benefit entry to a row showing its copywriting text and an icon loaded
 * from its URL.
 */
package cn.cyrovan.chatll.module.mine.adapter;

import image.ImageLoader;

import android.widget.ImageView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.VipLegalRightListBean;

public class VipActionAdapter extends BaseQuickAdapter<VipLegalRightListBean, BaseViewHolder> {
    public VipActionAdapter() {
        super(R.layout.vip_action_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VipLegalRightListBean item) {
        helper.setText(R.id.tvName,item.copywriting);
        // The view is cast directly, so R.id.ivGift must be an ImageView in the layout.
        ImageLoader.loadUrl(item.icon, (ImageView) helper.getView(R.id.ivGift));
    }
}
