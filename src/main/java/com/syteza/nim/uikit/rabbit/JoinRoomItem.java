/*
 * Single join-room notice row: inflates item_join_room into itself, then fills it from
 * JoinUserInfo with a level icon, the nickname, a scene text and a level-based background. It
 * measures itself at construction so JoinRoomAnimView can read its width before layout.
 */
package com.syteza.nim.uikit.rabbit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.IconInfo;

import common.base.lib.util.image.ImageLoader2;
import app.model.data.bean.entity.join.JoinUserInfo;
import base.model.data.icon.IconManager;

public class JoinRoomItem extends FrameLayout {
    public ImageView iv_label;
    public TextView tv_nick;
    public TextView tv_content;
    public View view;
    public RelativeLayout rl_join_item;
    public JoinUserInfo userInfo;
    public int type;
    public JoinRoomItem(@NonNull Context context, JoinUserInfo info,int type) {
        super(context);
        this.type = type;
        this.userInfo = info;
        view = LayoutInflater.from(context).inflate(R.layout.item_join_room, this);
        initView();
    }

    private void initView() {
        iv_label = view.findViewById(R.id.iv_label);
        tv_nick = view.findViewById(R.id.tv_nick);
        tv_content = view.findViewById(R.id.tv_content);
        rl_join_item = view.findViewById(R.id.rl_join_item);
        if (userInfo != null) {
            initData();
        }
    }

    private void initData() {
        int num = 0;
        String labelKey = "";
        // userType 1 uses wealthLevel and any other type charmLevel; a level of "12" gives key
        // "wealth_12" and num 12, while an empty level leaves num 0. Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        if (userInfo.userType == 1) {//土豪
            labelKey = String.format("wealth_%s", userInfo.wealthLevel);
            if (!TextUtils.isEmpty(userInfo.wealthLevel)) {
                num = Integer.parseInt(userInfo.wealthLevel);
            }
        } else {//主播
            labelKey = String.format("charm_%s", userInfo.charmLevel);
            if (!TextUtils.isEmpty(userInfo.charmLevel)) {
                num = Integer.parseInt(userInfo.charmLevel);
            }
        }
        IconInfo iconInfo = IconManager.getInstance().getIcon(labelKey);
        // When no icon matches the key, iv_label is left unchanged.
        if (iconInfo != null) {
            ImageLoader2.load(iconInfo.url, iv_label);
        }
        tv_nick.setText(userInfo.nickname);
        // Scene 0 shows the hall text, 2 the club text, and any other value the live-room text.
        tv_content.setText(type == JoinRoomAnimView.CHAT_TYPE ? "进入大厅" :(type == JoinRoomAnimView.CLUB_TYPE ? "进入俱乐部" :"进入直播间"));
        rl_join_item.setBackgroundResource(getBgRes(num));
        rl_join_item.setPadding(0,0,0,0);
        // UNSPECIFIED specs let rl_join_item measure to its content size, which getViewWidth
        // returns.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rl_join_item.measure(w, h);
    }

    public int getViewWidth(){
        return rl_join_item.getMeasuredWidth();
    }

    private int getBgRes(int num) {
        // Above 25 picks the 26 background, 11 to 25 the 11_25 one, and everything else, including
        // 0 and negatives, the 6_10 one; e.g. 12 maps to bg_join_anim_11_25.
        return num > 25 ? R.drawable.bg_join_anim_26 :
                (num <= 25 && num > 10 ? R.drawable.bg_join_anim_11_25 :
                        R.drawable.bg_join_anim_6_10);
    }
}
