/*
 * Binds each membership price option to a row with its price, title and subtitle. The option whose
 * checked field is "1" is marked as selected.
 */
package cn.cyrovan.chatll.module.mine.adapter;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.VipGoodListBean;

public class VipPriceAdapter  extends BaseQuickAdapter<VipGoodListBean, BaseViewHolder> {
    public VipPriceAdapter() {
        super(R.layout.vip_price_item);
    }


    @Override
    public void convert(BaseViewHolder helper, VipGoodListBean item) {
        helper.setText(R.id.tv_price,item.price);
        helper.setText(R.id.time,item.title);
        helper.setText(R.id.name,item.subtitle);

        // Only the exact string "1" selects a row. A checked row is then clicked programmatically,
        // which fires the item view's click listener on every bind of that item.
        helper.itemView.setSelected("1".equals(item.checked));
        if(helper.itemView.isSelected()){
            helper.itemView.performClick();
        }

    }
}
