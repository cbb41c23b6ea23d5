/*
 * Lists coin packages in two row types: type 0 rows show a package with its price and can be
 * selected, and type 1 rows open a chat screen. selectedId holds the chosen package id, with "0"
 * meaning none. The constructor may preset it, convert adopts the first bound item flagged "1"
 * while it is still "0", and each tap replaces it, rebinds all rows and notifies the
 * ItemSelectListener. Callers read the result through getSelectedId.
 */
package cn.cyrovan.chatll.dialog.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.GoodsListBean;

import launcher.ChatLauncher;

import java.util.List;

public class ChargeCoinAdapter extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private ItemSelectListener itemSelectListener;
    private String selectedId = "0";

    /**
     * data must not be null. The selection listener is called here, during construction.
     */
    public ChargeCoinAdapter(List<GoodsListBean> data, boolean isGift, ItemSelectListener listener) {
        super(data);
        int size = data.size();
        itemSelectListener = listener;
        // Gift mode preselects the third package when there are at least three and otherwise the
        // first. For example, 5 items pick index 2, 2 items pick index 0, and an empty list leaves
        // "0".
        if(isGift){
            if (size >= 3) {
                if(listener!=null){
                    listener.onItemSelected(data.get(2));
                }
                this.selectedId = data.get(2).realmGet$id();
            } else if (size >= 1) {
                if (listener != null) {
                    listener.onItemSelected(data.get(0));
                }
                this.selectedId = data.get(0).realmGet$id();
            }
        }else{
            // Outside gift mode each item flagged "1" is reported to the listener, but selectedId
            // stays "0" until convert binds such a row.
            for(GoodsListBean goodsListBean:data){
                if("1".equals(goodsListBean.realmGet$isSelected())){
                    if(listener!=null){
                        listener.onItemSelected(goodsListBean);
                    }
                }
            }
        }
        addItemType(0, R.layout.item_charge_coin);
        addItemType(1, R.layout.item_charge_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.title_tv, item.realmGet$title());
            // The tip text is visible only when a subtitle is present.
            helper.setGone(R.id.tip_tv, !TextUtils.isEmpty(item.realmGet$subtitle()));
            helper.setText(R.id.tip_tv, item.realmGet$subtitle());
            helper.setText(R.id.price_tv, item.realmGet$price_text());
            ImageLoader.load(item.realmGet$icon(), (ImageView) helper.getView(R.id.icon_iv));

            helper.itemView.setSelected(item.realmGet$id().equals(selectedId));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = item.realmGet$id();
                    // Rebinding every row clears the highlight on the previously selected row.
                    notifyDataSetChanged();
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(item);
                    }
                }
            });
            // This applies only while nothing is selected, so it does not override a preset from
            // the constructor or an earlier tap.
            if("1".equals(item.realmGet$isSelected())&&selectedId.equals("0")){
                selectedId = item.realmGet$id();
                helper.itemView.setSelected(true);
            }
        } else {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatLauncher.start(mContext);
                }
            });
        }
    }

    public String getSelectedId() {
        return selectedId;
    }

    public interface ItemSelectListener {
        void onItemSelected(GoodsListBean item);
    }
}
