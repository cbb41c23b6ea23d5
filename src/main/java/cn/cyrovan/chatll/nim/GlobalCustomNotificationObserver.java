/*
 * Handles custom notifications pushed by the IM SDK by parsing their JSON content into a typed
 * message and dispatching on it. Payment, VIP, video-verify, red-packet, guard and ext-update
 * messages are matched by class first; the remaining branches match on the cmd string and cast to
 * the type that command is expected to parse into. Effects range from updating locally saved
 * wallet, account and config state, to opening pages and dialogs on the current top activity, to
 * forwarding prompts through a shared handler. Exceptions are not caught here, so a failing cast
 * or UI call reaches the SDK observer.
 */
package cn.cyrovan.chatll.nim;

import android.app.Activity;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import app.http.rx.HandlerHolder;
import app.navigation.Navigator;

import core.app.main.manager.tips.TooltipManager;

import cn.cyrovan.chatll.dialog.ErrorCode207Dialog;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.login.RedPacketDialog;

import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.syteza.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FullScreenMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GlobalTipsMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GuardMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.PaymentMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.PaymentVIPMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateExtMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoVerifyMsg;
import com.syteza.nim.uikit.rabbit.guard.GuardUtils;

import core.app.main.manager.video.FastVideoInviteManager;

import base.lib.app.activity.ActivityTracker;
import common.model.lib.repository.WalletManager;
import app.data.net.api.AccountManager;
import app.data.model.WalletAccount;
import app.modellib.data.model.entity.CallUserInfo;
import app.core.data.local.model.AppConfig;
import config.ConfigManager;

public class GlobalCustomNotificationObserver implements Observer<CustomNotification> {
    /**
     * Returns true for payment, VIP, video-verify and red-packet messages, for a CUSTOM_BOX
     * without dialog info, and for a plain text message whose text_ext is custom_sayhello; every
     * other outcome, including empty or unparseable content, returns false.
     */
    private boolean handleNotification(CustomNotification notification) {
        String content = notification.getContent();
        if (!TextUtils.isEmpty(content)) {
            BaseCustomMsg baseCustomMsg = CustomMsgParser.parseMsg(content);
            if (baseCustomMsg == null) return false;
            // Class checks come before any cmd check, so a message of one of these classes is
            // never reached by the cmd branches below, whatever its cmd is.
            if (baseCustomMsg instanceof PaymentMsg) {
                PaymentMsg paymentMsg = (PaymentMsg) baseCustomMsg;
                Activity activity = ActivityTracker.instance().getTopActivity();
                if (activity != null) {
                    // The charge page is opened from the current top activity, and that activity
                    // is then finished, so it leaves the back stack.
                    Navigator.openCoinCharge(activity, String.valueOf(paymentMsg.recharge));
                    activity.finish();
                }
                //更新金币
                WalletAccount walletAccount = WalletManager.getAccount();
                // The saved wallet is changed only if one already exists; the new coin balance is
                // written back through WalletManager.
                if (walletAccount != null) {
                    walletAccount.setGoldCoin(paymentMsg.goldcoin);
                    WalletManager.saveAccount(walletAccount);
                }
                return true;
            } else if (baseCustomMsg instanceof PaymentVIPMsg) {
                //更新vip信息
                PaymentVIPMsg vipMsg = (PaymentVIPMsg) baseCustomMsg;
                CallUserInfo callUserInfo = AccountManager.getCallUserInfo();
                if (callUserInfo != null) {
                    callUserInfo.setVip(vipMsg.vip);
                    AccountManager.saveCallUserInfo(callUserInfo);
                }
                return true;
            } else if (baseCustomMsg instanceof VideoVerifyMsg) {
                //更新视频状态信息
                VideoVerifyMsg verifyMsg = (VideoVerifyMsg) baseCustomMsg;
                CallUserInfo callUserInfo = AccountManager.getCallUserInfo();
                if (callUserInfo != null) {
                    // Any status other than 1 is stored as 0. For example, a status of 2 saves
                    // video status 0.
                    callUserInfo.setVideoStatus(verifyMsg.status == 1 ? 1 : 0);
                    AccountManager.saveCallUserInfo(callUserInfo);
                }
                return true;
            } else if (baseCustomMsg instanceof RedPacketMsg) {
                RedPacketMsg redPacketMsg = (RedPacketMsg) baseCustomMsg;
                Activity activity = ActivityTracker.instance().getTopActivity();
                if (activity != null && !activity.isFinishing()) {
                    // The top activity is cast to FragmentActivity to reach its fragment manager,
                    // so this branch expects the top screen to be one; the dialog cannot be
                    // cancelled by the user.
                    new RedPacketDialog().withCancelable(false).setRedPacket(redPacketMsg.toRedpacket())
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                }
                return true;
            } else if (baseCustomMsg instanceof GuardMsg) {
                //显示守护成功弹窗
                GuardUtils.showGuardSuccessDialog((GuardMsg) baseCustomMsg);
            } else if (baseCustomMsg instanceof UpdateExtMsg) {
                UpdateExtMsg updateExtMsg = (UpdateExtMsg) baseCustomMsg;
                // The whole message is stored as JSON under the user id, replacing any earlier
                // value for that user.
                PropertiesUtil.getInstance().putString(updateExtMsg.userid, baseCustomMsg.toJson(false));
            } else if ("FULLSCREEN".equals(baseCustomMsg.cmd)) {
                FullScreenMsg fullScreenMsg = (FullScreenMsg) baseCustomMsg;
                Activity activity = ActivityTracker.instance().getTopActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    // The URL is loaded only when MainActivity is the top screen and the target is
                    // not empty; otherwise the message is dropped silently.
                    if (!TextUtils.isEmpty(fullScreenMsg.target)) {
                        mainActivity.loadWebUrl(fullScreenMsg.target);
                    }
                }
            } else if ("CUSTOM_BOX".equals(baseCustomMsg.cmd)) {
                CommonTextMsg msg = (CommonTextMsg) baseCustomMsg;
                // Without dialog info there is nothing to show, so the message is counted as
                // handled.
                if (msg.errorDialogInfo == null) return true;
                // Codes 207 and 208 are queued on MainActivity even if another screen is on top.
                // Any other code shows an error dialog on the top activity, which must be a
                // FragmentActivity.
                if (String.valueOf(207).equals(msg.code) || String.valueOf(208).equals(msg.code)) {
                    MainActivity mainActivity = (MainActivity) ActivityTracker.instance().findActivity(MainActivity.class);
                    if (mainActivity != null && !mainActivity.isFinishing()) {
                        mainActivity.showOrQueueTextMsg(msg);
                    }
                } else {
                    Activity activity = ActivityTracker.instance().getTopActivity();
                    if (activity != null && !activity.isFinishing()) {
                        new ErrorCode207Dialog().setInfo(msg.errorDialogInfo)
                                .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                    }
                }
            } else if ("video_joinroom_invite".equals(baseCustomMsg.cmd)) {
                // Invites that arrive while an AV chat is in progress are ignored.
                if (!AVChatProfile.getInstance().isAVChatting()) {
                    FastVideoInviteManager.instance().handleInvite((FastVideoInviteMsg) baseCustomMsg);
                }
            } else if ("SYSTEM_PROMPT".equals(baseCustomMsg.cmd)) {
                GlobalTipsMsg globalTipsMsg = (GlobalTipsMsg) baseCustomMsg;
                // The prompt code becomes what, and obj depends on it: button info for 202,
                // data_err for 207, content for 200 and 201. Any other code is sent with a null
                // obj.
                Message message = new Message();
                message.what = globalTipsMsg.code;
                if (globalTipsMsg.code == 202) {
                    ErrorButtonInfo buttonInfo = new ErrorButtonInfo();
                    buttonInfo.content = globalTipsMsg.content;
                    buttonInfo.button = globalTipsMsg.button;
                    message.obj = buttonInfo;
                } else if (globalTipsMsg.code == 207) {
                    message.obj = globalTipsMsg.data_err;
                } else if (globalTipsMsg.code == 200 || globalTipsMsg.code == 201) {
                    message.obj = globalTipsMsg.content;
                }
                // With no registered handler, the prompt is dropped.
                if (HandlerHolder.getHandler() != null) {
                    HandlerHolder.sendMessage(message);
                }
            } else if ("TOOLTIP_DOT".equals(baseCustomMsg.cmd)) {
                TooltipManager.instance().handleTip((ToolTipsMsg) baseCustomMsg);
            } else if ("show_luck_draw".equals(baseCustomMsg.cmd) || "hidden_luck_draw".equals(baseCustomMsg.cmd)) {
                // The shared config is changed in place and then saved, so the flag is "1" after
                // show_luck_draw and "0" after hidden_luck_draw.
                AppConfig config = ConfigManager.instance().getConfig();
                if ("show_luck_draw".equals(baseCustomMsg.cmd)) {
                    config.setLuckDraw("1");
                } else {
                    config.setLuckDraw("0");
                }
                ConfigManager.instance().saveConfig(config);
            } else if (baseCustomMsg instanceof CommonTextMsg) {
                CommonTextMsg msg = (CommonTextMsg) baseCustomMsg;
                return "custom_sayhello".equals(msg.text_ext);
            }
        }
        return false;
    }

    @Override
    public void onEvent(CustomNotification notification) {
        handleNotification(notification);
    }
}
