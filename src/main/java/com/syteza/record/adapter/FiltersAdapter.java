/*
 * A list adapter of filters. initData builds one item per MagicFilterType, in declaration order.
 * setSelected marks a single position and redraws everything. convert shows each item's enum name
 * and picks the text color from its selected flag.
 */
package com.syteza.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syteza.record.R;
import com.syteza.record.bean.FilterInfo;
import com.syteza.record.gpufilter.helper.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜选择列表，选中的一项高亮
 */
public class FiltersAdapter extends BaseQuickAdapter<FilterInfo, BaseViewHolder> {

    public FiltersAdapter() {
        super(R.layout.item_filter);
    }

    /** 每种滤镜一项 */
    public void initData() {
        List<FilterInfo> list = new ArrayList<>();
        // values() follows declaration order, so the item at position i is the constant with
        // ordinal i; NONE is position 0.
        for (MagicFilterType type : MagicFilterType.values()) {
            list.add(new FilterInfo(type));
        }
        setNewData(list);
    }

    public void setSelected(int position) {
        for (int i = 0; i < getData().size(); i++) {
            // Leaves at most one item selected. An out-of-range position such as -1 clears the
            // selection on all items.
            getData().get(i).selected = i == position;
        }
        // Refreshes the whole list, because the previous selection's row also changes.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterInfo item) {
        // Shows the enum constant's name as it is, for example "WARM". The text color depends only
        // on selected.
        helper.setText(R.id.tv_filter_name, item.name.name())
                .setTextColor(R.id.tv_filter_name, item.selected ? 0xFFFF5C8D : 0xFFFFFFFF);
    }
}
