/*
 * Abstract overlay built on BaseFrameView; subclasses supply the layout and implement the hooks
 * the host forwards. callConfig stays null until setCallConfig runs, so code reading it must come
 * after that call.
 */
package com.netease.nim.rabbit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.presenter.AvCallNimPresenter;
import com.pingan.baselibs.base.BaseFrameView;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;

/**
 * 通话界面的控制层（对方资料、计时、礼物、消息）：宿主界面把通话配置、对方进房、通话建立和自定义通知转给它，
 * 挂断、计时和骰子经 controlCallback 交回宿主
 */
public abstract class BaseControllerView extends BaseFrameView {

    /**
     * Implemented by the host; controlCallback is a public field the host must assign, and it
     * stays null otherwise.
     */
    public interface ControlCallback {
        void closeActivity();

        void countTime();

        void getDice();
    }

    public AvCallConfig callConfig;
    public ControlCallback controlCallback;

    public BaseControllerView(Context context) {
        super(context);
    }

    public BaseControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallConfig(AvCallConfig callConfig) {
        this.callConfig = callConfig;
    }

    /**
     * The presenter is passed in after construction rather than through the constructor.
     */
    public abstract void setpresenter(AvCallNimPresenter presenter);

    public abstract void hideInputMethod();

    public abstract void onUserJoin(String account);

    public abstract void onCallEstablished();

    /**
     * Forwarded from the host activity's lifecycle, paired with onActivityStop.
     */
    public abstract void onActivityResume();

    public abstract void onActivityStop();

    public abstract void onNewNotification(BaseCustomMsg message);

    public abstract void sendDice(String message);
}
