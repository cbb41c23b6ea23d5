/*
 * Lists payment methods in one row type and tracks the chosen pay_mode in selectedMode, where "0"
 * means none yet. A tap replaces the mode and rebinds all rows so that only the matching row stays
 * highlighted. No listener is notified, so callers read the choice through getSelectedMode.
 */
package cn.cyrovan.chatll.dialog.adapter;

import image.ImageLoader;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.PayListBean;

import java.util.List;

public class ChargePayAdapter extends BaseMultiItemQuickAdapter<PayListBean, BaseViewHolder> {
    private String selectedMode = "0";

    public ChargePayAdapter(List<PayListBean> data,boolean isGift) {
        super(data);
        addItemType(0, R.layout.item_charge_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PayListBean item) {
        helper.setText(R.id.pay_tv, item.realmGet$pay_text());
        ImageLoader.load(item.realmGet$pay_icon(), (ImageView) helper.getView(R.id.pay_iv));

        helper.itemView.setSelected(item.realmGet$pay_mode().equals(selectedMode));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = item.realmGet$pay_mode();
                notifyDataSetChanged();
            }
        });
        // The first bound row flagged "1" becomes the default only while nothing has been chosen,
        // so it does not override an earlier tap.
        if("1".equals(item.realmGet$isSelected())&&selectedMode.equals("0")){
            selectedMode = item.realmGet$pay_mode();
            helper.itemView.setSelected(true);
        }
    }

    public String getSelectedMode() {
        return selectedMode;
    }
}
