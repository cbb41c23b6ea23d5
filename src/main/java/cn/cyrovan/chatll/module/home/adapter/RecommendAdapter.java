/*
 * Binds LeaveRecommendInfo entries into recommendation cards showing address and age, a rounded
 * photo and an action badge. The badge's style depends on whether calls are accepted. Tapping a
 * card starts a chat with that user through ChatLauncher.
 */
package cn.cyrovan.chatll.module.home.adapter;

import image.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.LeaveRecommendInfo;

import launcher.ChatLauncher;

public class RecommendAdapter extends BaseQuickAdapter<LeaveRecommendInfo, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_friend_leave_recommend);
    }

    @Override
    public void convert(BaseViewHolder helper, final LeaveRecommendInfo item) {
        TextView tvAction = helper.itemView.findViewById(R.id.tv_action);
        TextView tvInfo = helper.itemView.findViewById(R.id.tv_info);
        ImageView ivPhoto = helper.itemView.findViewById(R.id.iv_photo);
        // For example, address "Beijing" and age 25 display as "Beijing | 25".
        tvInfo.setText(String.format("%s | %s", item.getAddress(), item.getAge()));
        ImageLoader.loadRounded(item.getAvatar(), ivPhoto, 10);
        // The literal is on the left, so a null flag is simply not "1" and gets the second style
        // and label.
        if ("1".equals(item.getIs_callaccept())) {
            tvAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ff9900_radius_20dp));
            tvAction.setText("可视频");
        } else {
            tvAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_5eeb8b_radius_20dp));
            tvAction.setText("可文聊");
        }
        // The listener is set again on each bind and captures this item, so a recycled card opens
        // the user it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLauncher.start(mContext, item.getUserid());
            }
        });
    }
}
