/*
 * Builds the profile's info page from one inflated layout. The constructor wires the photo, label,
 * medal and gift lists to their adapters. setUser fills all four from one CallUserInfo and hides
 * the photo, medal and gift lists when they have nothing to show. setData rebuilds the recent-chat
 * area as one plain TextView per message. The two setters are independent and may be called in
 * either order, any number of times.
 */
package cn.cyrovan.chatll.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.home.adapter.FriendPhotoVideoAdapter;
import cn.cyrovan.chatll.module.home.adapter.MedalAdapter;
import lib.model.data.store.model.HistoryMsg;

/**
 * 资料页的“资料”一页：照片与视频、资料项、勋章、收到的礼物，以及与对方的最近聊天
 */
public class FriendGiftView extends FrameLayout {

    /**
     * Public so the owning page can reach the lists and adapters directly; all of them are
     * assigned in the constructor and never replaced.
     */
    public RecyclerView rvPhoto;
    public RecyclerView rvLabel;
    public RecyclerView rvMedal;
    public RecyclerView rvGift;
    public LinearLayout llHistory;
    public FriendPhotoVideoAdapter photoAdapter;
    public FriendInfoLabelAdapter labelAdapter;
    public MedalAdapter medalAdapter;
    public MyGiftListAdapter giftAdapter;

    public FriendGiftView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_friend_gift, this, true);
        rvPhoto = findViewById(R.id.rv_photo);
        rvLabel = findViewById(R.id.rv_label);
        rvMedal = findViewById(R.id.rv_medal);
        rvGift = findViewById(R.id.rv_gift);
        llHistory = findViewById(R.id.ll_history);
        photoAdapter = new FriendPhotoVideoAdapter();
        // Column counts are 3 photos, 4 medals and 2 gifts per row, with labels one per row;
        // adapters exist before setUser can run.
        rvPhoto.setLayoutManager(new GridLayoutManager(context, 3));
        rvPhoto.setAdapter(photoAdapter);
        labelAdapter = new FriendInfoLabelAdapter();
        rvLabel.setLayoutManager(new LinearLayoutManager(context));
        rvLabel.setAdapter(labelAdapter);
        medalAdapter = new MedalAdapter();
        rvMedal.setLayoutManager(new GridLayoutManager(context, 4));
        rvMedal.setAdapter(medalAdapter);
        giftAdapter = new MyGiftListAdapter();
        rvGift.setLayoutManager(new GridLayoutManager(context, 2));
        rvGift.setAdapter(giftAdapter);
    }

    public void setUser(CallUserInfo info, boolean isSelf) {
        // Each adapter gets the list exactly as CallUserInfo returns it, null included; only the
        // visibility checks go through isEmpty, and rvLabel's visibility is never changed here.
        photoAdapter.setNewData(info.getAlbum());
        labelAdapter.setNewData(info.getLabels());
        medalAdapter.setNewData(info.getMedals());
        giftAdapter.setNewData(info.getGifts());
        rvPhoto.setVisibility(isEmpty(info.getAlbum()) ? View.GONE : View.VISIBLE);
        rvMedal.setVisibility(isEmpty(info.getMedals()) ? View.GONE : View.VISIBLE);
        rvGift.setVisibility(isEmpty(info.getGifts()) ? View.GONE : View.VISIBLE);
    }

    public void setData(List<HistoryMsg> history) {
        // Cleared first so repeated calls replace rather than append; a null list therefore leaves
        // the area empty.
        llHistory.removeAllViews();
        if (history == null) {
            return;
        }
        for (HistoryMsg msg : history) {
            TextView tv = new TextView(getContext());
            tv.setText(msg.content);
            // Messages with out set are gray, the rest black; views are added in list order.
            tv.setTextColor(getResources().getColor(msg.out ? R.color.gray_949494 : R.color.black));
            llHistory.addView(tv);
        }
    }

    /**
     * Null and empty count alike, so a missing list hides its view just as an empty one does.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
