/*
 * Reacts to each batch of incoming IM messages by deciding, per message, whether to alert the user
 * with an in-app float window or a system notification, followed by at most one sound per batch.
 * shouldNotify runs first for every incoming non-team message and has side effects of its own: it
 * queues gift animations for later playback and hands some custom text messages to MainActivity or
 * the navigator, returning false when the message was consumed that way. onEvent then skips muted
 * P2P senders, chains a notify flag across the batch, and throttles the new-message sound using
 * the shared lastSoundTime field.
 */
package cn.cyrovan.chatll.nim;

import android.app.Activity;
import android.text.TextUtils;

import app.navigation.Navigator;
import app.quarirex.FloatMessageWindow;

import cn.cyrovan.chatll.module.MainActivity;

import com.netease.nim.demo.avchat.AVChatSoundPlayer;
import com.netease.nim.demo.notification.NimNotification;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.business.session.helper.SVGAMsgCacheHelper;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

import app.AppContext;
import base.lib.app.activity.ActivityTracker;
import base.data.model.tracker.PageTracker;

import java.util.List;

public class GlobalCustomMsgObserver implements Observer<List<IMMessage>> {

    /**
     * Wall-clock millis of the last new-message sound; starting at 0 means the first qualifying
     * batch always passes the 800 ms gap check.
     */
    public long lastSoundTime = 0L;

    /**
     * Created lazily on the first floated message and reused for every later one, so all floated
     * messages go through a single window.
     */
    public FloatMessageWindow floatWindow;

    /**
     * Returns false only when the message was already surfaced inside the app (custom box queued,
     * random box opened, face detection started); every other path, including plain and non-custom
     * messages, returns true.
     */
    private boolean shouldNotify(Activity activity, IMMessage msg) {

        // Messages without an attachment, or whose attachment is not a BaseCustomMsg, are treated
        // as ordinary messages and always notify.
        if (msg.getAttachment() == null) return true;
        BaseCustomMsg customMsg = null;
        try {
            if (msg.getAttachment() != null && msg.getAttachment() instanceof BaseCustomMsg) {
                customMsg = ((BaseCustomMsg) msg.getAttachment());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customMsg == null) return true;

        // Gift messages always return true; the branch only decides whether to queue the gift's
        // animation, and is skipped entirely when no top activity is known.
        if (customMsg instanceof GiftChatMsg && activity != null) {
            GiftChatMsg giftMsg = ((GiftChatMsg) msg.getAttachment());
            if (giftMsg.info != null && giftMsg.info.gift != null) {
                // A gift with neither an animation URL nor an effect URL has nothing to play, so
                // nothing is queued.
                if (TextUtils.isEmpty(giftMsg.info.gift.getAnimUrl())
                        && TextUtils.isEmpty(giftMsg.info.gift.getEffectUrl())) return true;

                // Inside a P2P chat the animation is queued only for a different session, or when
                // that screen reports isNeedAddLocal; otherwise the open chat screen is left to
                // play it itself.
                if (activity instanceof P2PMessageActivity) {
                    if (!msg.getSessionId().equals(((P2PMessageActivity) activity).getSessionId())
                            || ((P2PMessageActivity) activity).isNeedAddLocal()) {
                        SVGAMsgCacheHelper.getInstance().addNewSvgAnimMsg(msg.getSessionId(), GiftChatMsg.toGiftModel(giftMsg));
                    }
                } else {
                    SVGAMsgCacheHelper.getInstance().addNewSvgAnimMsg(msg.getSessionId(), GiftChatMsg.toGiftModel(giftMsg));
                }
            }
            return true;
        }

        if (customMsg instanceof CommonTextMsg) {

            CommonTextMsg textMsg = (CommonTextMsg) customMsg;
            if (!TextUtils.isEmpty(textMsg.text_ext)) {
                if (textMsg.errorDialogInfo != null && "CUSTOM_BOX".equals(textMsg.text_ext)) {
                    // Only codes 207 and 208 are handed to MainActivity; other codes, or no live
                    // MainActivity, fall through to the final return true and notify normally.
                    if (String.valueOf(207).equals(textMsg.code)
                            || String.valueOf(208).equals(textMsg.code)) {
                        MainActivity mainActivity = (MainActivity) ActivityTracker.instance().findActivity(MainActivity.class);
                        if (mainActivity != null && !mainActivity.isFinishing()) {
                            mainActivity.showOrQueueTextMsg(textMsg);
                            return false;
                        }
                    }
                } else if ("random_box".equals(textMsg.text_ext) && textMsg.datas != null) {
                    Navigator.openRandomBox(AppContext.instance().getApplicationContext(), msg);
                    return false;
                } else if ("face_detection".equals(textMsg.text_ext)) {
                    MainActivity mainActivity = (MainActivity) ActivityTracker.instance().findActivity(MainActivity.class);
                    if (mainActivity != null && !mainActivity.isFinishing()) {
                        mainActivity.startFaceDetection();
                    }
                    // Returns false even when MainActivity is missing or finishing, so a
                    // face_detection message never notifies.
                    return false;
                }
            }
        }

        return true;

    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        if (messages == null) return;
        try {
            // The top activity is read once and shared by every message in the batch.
            Activity activity = ActivityTracker.instance().getTopActivity();
            boolean needNotify = false;
            for (IMMessage msg : messages) {
                if (msg.getDirect() == MsgDirectionEnum.Out) continue;
                if (msg.getSessionType() == SessionTypeEnum.Team) continue;
                // shouldNotify runs before the mute check below, so its side effects (gift
                // queuing, dialogs, navigation) still happen for muted senders.
                boolean isShow = shouldNotify(activity, msg);
                boolean isSystemMsg = "1000".equals(msg.getSessionId());
                boolean isTipMsg = msg.getAttachment() != null && msg.getAttachment() instanceof TipsTextMsg;
                // A skipped muted P2P message leaves needNotify as the previous message set it.
                if (NIMClient.getService(FriendService.class).getMuteList().contains(msg.getSessionId())
                        && msg.getSessionType() == SessionTypeEnum.P2P) {
                    continue;
                }

                // Once an earlier message set needNotify, any later message with isShow true also
                // notifies, even from session "1000" or a tips message. A message with isShow
                // false resets the flag, so after the loop it reflects only the last processed
                // message.
                if (isShow && (needNotify || !isSystemMsg && !isTipMsg
                        && msg.getSessionType() != SessionTypeEnum.Team && msg.getDirect() == MsgDirectionEnum.In)) {
                    needNotify = true;
                } else {
                    needNotify = false;
                }
                if (needNotify) {
                    // PageTracker decides per sender whether a float window or a system
                    // notification is used; each notifying message gets its own call.
                    if (PageTracker.instance().shouldFloat(msg.getFromAccount())) {
                        if (floatWindow == null) {
                            floatWindow = new FloatMessageWindow(AppContext.getContext());
                        }
                        floatWindow.show(msg);
                    } else {
                        NimNotification notification = new NimNotification(AppContext.getContext());
                        notification.init(msg.getFromAccount());
                        notification.activeMsgNotification(msg, true);
                    }
                }
            }
            // The sound plays at most once per batch, only if the final needNotify is true. It
            // also needs more than 800 ms since the last sound and sound not muted. Example: a
            // batch 500 ms after the previous sound stays silent.
            if (needNotify && System.currentTimeMillis() - lastSoundTime > 800 && !PageTracker.instance().isSoundMuted()) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NEW_MSG);
                lastSoundTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
