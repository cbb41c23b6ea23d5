/*
 * A Runnable that FriendDetailsActivity starts on its own thread to record an audio greeting in
 * the local chat history. It names a cache file in the app's external music directory after the
 * last path segment of the URL. If that file already exists, it saves the local audio message at
 * once. Otherwise it starts a download to that path, and AudioSendCallback saves the message when
 * the download completes.
 */
package cn.cyrovan.chatll.module.home;

import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import lib.model.data.api.FileDownloader;

import java.io.File;

public class AudioSendTask implements Runnable {
    public final String url;
    public final String duration;
    public final String account;

    public final FriendDetailsActivity activity;

    /**
     * The activity is only used as a Context to find the external files directory; duration is
     * kept as a string and parsed when the message is built.
     */
    public AudioSendTask(FriendDetailsActivity activity, String url, String account, String duration) {
        this.url = url;
        this.duration = duration;
        this.account = account;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null or empty URL leaves nothing to fetch or save.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example, a URL ending in /voice/a1.aac gives a1.aac; a URL with no slash keeps the
        // whole string, because lastIndexOf returns -1 and the substring starts at 0.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        File cache = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), filename);
        // A file cached by an earlier greeting is reused without downloading; the message is set
        // up exactly as in AudioSendCallback: outgoing, read, not counted as unread, stamped with
        // the current time.
        if(cache.exists()){
            IMMessage message = MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, cache, Long.parseLong(duration));
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class)
                .saveMessageToLocalEx(message, false, System.currentTimeMillis());
        }else{
            // The callback receives the same cache file, so the saved message points at the path
            // the download wrote.
            FileDownloader.download(url,cache.getAbsolutePath())
                .subscribe(new AudioSendCallback(this,cache));
        }
    }
}
