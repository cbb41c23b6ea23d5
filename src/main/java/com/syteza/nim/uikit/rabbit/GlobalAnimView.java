/*
 * Overlay view that stacks the room's animation layers: a marquee banner, a barrage surface,
 * queued join-room notices, gift animations and prize and shell effects. Gift messages become a
 * GiftModel and go either to the combo layout or to the effect view, while prizes and shells go to
 * process-wide singletons. initShellAnim should run once the view is attached and laid out so
 * screen positions are real, and detaching runs destroy once.
 */
package com.syteza.nim.uikit.rabbit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.cyrovan.chatll.R;

import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.widget.MarqueeView;
import com.pingan.dmlib2.widget.DMSurfaceView;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.syteza.apppublicmodule.anim.BarrageItem;
import com.syteza.apppublicmodule.anim.gift.EffectGiftAnimView;
import com.syteza.apppublicmodule.anim.gift.GiftComboLayout;
import com.syteza.apppublicmodule.anim.gift.GiftComboUtil;
import com.syteza.apppublicmodule.anim.gift.GiftCommonAnimView;
import com.syteza.apppublicmodule.anim.gift.ShellAnimUtil;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveWarnMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;

import common.base.lib.util.DensityUtil;
import lib.base.common.utils.ToastHelper;
import app.module.data.chat.msg.gift.GiftModel;

import java.util.List;

public class GlobalAnimView extends BaseFrameView {


    @BindView(R.id.marquee)
    public MarqueeView marquee;
    @BindView(R.id.rl_gift_parent)
    public RelativeLayout parent;
    @BindView(R.id.v_svga)
    public EffectGiftAnimView effectGiftAnimView;
    @BindView(R.id.barrage)
    public DMSurfaceView barrageView;
    @BindView(R.id.joinAnimView)
    public JoinRoomAnimView joinRoomAnimView;
    @BindView(R.id.v_combo)
    public GiftComboLayout v_combo;
    @BindView(R.id.v_common)
    public GiftCommonAnimView v_common;
    /**
     * Set by the first destroy call so later calls, including the one from onDetachedFromWindow,
     * return without releasing again.
     */
    public boolean isDestroy = false;

    public GlobalAnimView(@NonNull Context context) {
        super(context);
    }

    public GlobalAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalAnimView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 添加跑马灯消息
     */
    public void addWarnMsg(LiveWarnMsg msg) {
        if (marquee != null && msg != null) {
            // Color.parseColor throws IllegalArgumentException for an unrecognized string, so
            // bgcolor and color must be color strings such as "#FF0000".
            int color = Color.parseColor(msg.bgcolor);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(color);
            gd.setCornerRadius(50);
            // opacity is read as transparency: 0.3 gives alpha 0.7, 0 gives fully opaque, and
            // values outside 0..1 fall back to alpha 1.
            if (msg.opacity >= 0 && msg.opacity <= 1) {
                marquee.setAlpha(1 - msg.opacity);
            } else {
                marquee.setAlpha(1);
            }
            marquee.setBackground(gd);
            marquee.setTextColor(Color.parseColor(msg.color));
            marquee.setContent(msg.msg);
        }
    }

    /**
     * 添加弹幕动画
     */
    public void addBarrageAnim(BarrageInfo barrageInfo) {
        if (barrageInfo != null && barrageView != null) {
            // Without a controller the barrage item is dropped rather than queued.
            if (barrageView.getController() != null) {
                BarrageItem item = new BarrageItem(getContext());
                item.setData(barrageInfo);
                barrageView.getController().addItem(item);
            }
        }
    }

    public void addGiftPrizeAnim(GiftPrizeMsg prizeMsg) {
        if (prizeMsg != null) {
            // Prize data is handed to the GiftComboUtil singleton rather than to a view held here.
            GiftComboUtil.getInstance().addPrizeData(GiftPrizeMsg.toPrizeModel(prizeMsg));
        }
    }

    /**
     * 释放动画资源
     */
    public void destroy() {
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        if (barrageView != null) {
            barrageView.release();
        }
        if (effectGiftAnimView != null) {
            effectGiftAnimView.clear();
        }
        if (v_combo != null) {
            v_combo.clear();
        }

        // Clears the ShellAnimUtil singleton that initShellAnim configures; this runs even when
        // the bound views are null.
        ShellAnimUtil.getInstance().clear();

    }

    public void joinRoomAnim(TeamJoinMsg joinMsg) {
        if (joinMsg != null) {
            joinRoomAnimView.joinNewUser(joinMsg);
        }
    }

    @Override
    public int getViewId() {
        return com.netease.nim.uikit.R.layout.include_gift_anim_layout;
    }

    @Override
    public void init() {
        super.init();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }


    /**
     * 展示礼物列表
     */
    public void showGiftAnim(List<GiftModel> models) {
        if (effectGiftAnimView != null && models != null) {
            effectGiftAnimView.showAnim(models);
        }
    }


    /**
     * 展示礼物信息
     */
    public void showGiftAnim(GiftChatMsg msg) {
        if (msg == null) {
            return;
        }
        GiftInfo info = msg.info;
        MsgUserInfo senderUser = info.sender;
        MsgUserInfo receiverUser = info.receiver;
        if (senderUser == null || receiverUser == null) {
            ToastHelper.show("礼物用户信息异常，动画展示失败");
            return;
        }
        // toGiftModel may return null for an incomplete message; missing users are caught by the
        // check above first.
        GiftModel model = GiftChatMsg.toGiftModel(msg);
        if (model == null) {
            ToastHelper.show("礼物信息异常，动画展示失败");
            return;
        }
        if (model.shell != null) {//添加
            // The shell is registered under GiftComboUtil.getShellKey(model) before the gift
            // animation is started.
            GiftComboUtil.getInstance().addShell(GiftComboUtil.getShellKey(model),model.shell);
        }
        // A gift with neither anim nor effect and a type other than "common" plays as a combo;
        // e.g. empty anim, empty effect and type "normal" go to v_combo, while any anim, any
        // effect or type "common" goes to effectGiftAnimView.
        if (TextUtils.isEmpty(msg.info.gift.anim) && TextUtils.isEmpty(msg.info.gift.effect) && !"common"
                .equals(model.type)) {
            v_combo.addNewAnim(model);
        } else {
            effectGiftAnimView.showAnim(model);
        }
    }

    public void initShellAnim() {
        // End point is 30dp left of the right screen edge, at the bottom of the screen.
        ShellAnimUtil.getInstance()
                .setEndPoint(new int[]{DensityUtil.screenWidth - DensityUtil.dp(30), DensityUtil.screenHeight});
        if (this.getRootView() != null) {
            // Shell animations are attached to this view's parent, not to this view, when that
            // parent is a ViewGroup.
            if (this.getParent() instanceof ViewGroup) {
                ShellAnimUtil.getInstance().setParent((ViewGroup) this.getParent());
            }
        }
        // getLocationOnScreen writes x and y into the array from getControlPoint, so the control
        // point becomes this view's top-left screen position; before layout both are 0.
        this.getLocationOnScreen(ShellAnimUtil.getInstance().getControlPoint());
    }
}
