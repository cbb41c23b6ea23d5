/*
 * Records an audio greeting once its download finishes. When the download subscription completes,
 * it builds a peer-to-peer audio message from the downloaded file, the task's account and the
 * task's duration. It then saves that message only to the local message history, as an outgoing,
 * already-read message that does not raise the unread count.
 */
package cn.cyrovan.chatll.module.home;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.http.rx.ToastSubscriber;

import java.io.File;

import okhttp3.ResponseBody;

public class AudioSendCallback extends ToastSubscriber<ResponseBody> {

    public final AudioSendTask task;
    public final File file;
    /**
     * Keeps the task for its account and duration, and the file the download writes into; that
     * file must exist by the time onComplete runs.
     */
    public AudioSendCallback(AudioSendTask task, File cache) {
        this.task = task;
        file = cache;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        // Long.parseLong throws NumberFormatException when the task's duration string is null or
        // not a plain integer.
        IMMessage message = MessageBuilder.createAudioMessage(
                task.account, SessionTypeEnum.P2P, file, Long.parseLong(task.duration));
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.read);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
    }

    @Override
    public void onError(String message) {

    }
}
