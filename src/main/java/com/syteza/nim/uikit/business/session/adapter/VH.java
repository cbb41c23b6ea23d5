/*
 * Binds a text-greeting row of FullLangugeAdapter. It shows the greeting text and offers a red
 * delete swipe action only for items whose is_staged is "1". A tap on greet_ll passes the text to
 * sendWordsMsg, which returns it to the host Activity and finishes it. The send area is hidden
 * when the adapter was built with is_hello set.
 */
package com.syteza.nim.uikit.business.session.adapter;

import android.graphics.Color;
import android.view.View;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.FullLanguge;
import com.syteza.nim.uikit.business.recent.qmui.QMUIMultiItemQuickAdapter;
import com.syteza.nim.uikit.business.recent.qmui.QMUISwipeAction;
import com.syteza.nim.uikit.business.recent.qmui.QMUISwipeViewHolder;
import com.syteza.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import lib.common.base.util.SizeUtil;

public class VH extends RecyclerViewHolder<QMUIMultiItemQuickAdapter, QMUISwipeViewHolder, FullLanguge> {

    public FullLangugeAdapter mAdapter;

    public VH(QMUIMultiItemQuickAdapter adapter) {
        super(adapter);
        // The cast requires this holder to be registered on a FullLangugeAdapter, which does so
        // for view type 0.
        mAdapter = (FullLangugeAdapter) adapter;
    }

    @Override
    public void convert(QMUISwipeViewHolder holder, FullLanguge data, int position, boolean isSelected) {
        final QMUISwipeAction.ActionBuilder builder = new QMUISwipeAction.ActionBuilder()
                .textSize(SizeUtil.toPx(holder.getContext(), 14.0F))
                .textColor(Color.WHITE)
                .paddingStartEnd(SizeUtil.toPx(holder.getContext(), 14.0F));
        // Cleared on every bind because a recycled holder would otherwise keep actions from a
        // previous item.
        holder.mSwipeActions.clear();
        if (data != null) {
            holder.setText(R.id.full_languge_text,data.greetings);


            QMUISwipeAction action = builder.text("删除").backgroundColor(Color.parseColor("#f15353")).build();
            action.type = 4;
            if(data.is_staged.equals("1")){
                holder.addSwipeAction(action);
            }

            holder.getView(R.id.greet_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FullLangugeAdapter)getAdapter()).sendWordsMsg(data.greetings);
                }
            });

            if(mAdapter.isIs_hello()){
                holder.getView(R.id.greet_ll).setVisibility(View.GONE);
            }
        }

    }
}
