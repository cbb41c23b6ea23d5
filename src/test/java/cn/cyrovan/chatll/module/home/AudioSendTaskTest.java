/*
 * Signs in as 10002, opens 10001's profile through the intent Navigator builds, and places a file
 * where startAudioSend looks for an already downloaded greeting. It then calls startAudioSend and
 * polls NIM's recent contacts until a P2P entry for 10001 exists. The checks cover that entry's
 * audio attachment and unread count.
 */
package cn.cyrovan.chatll.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cn.cyrovan.chatll.TestSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.navigation.Navigator;

/**
 * 资料页的语音招呼：已下载过的语音文件直接存成一条已读的发出语音消息，不计未读
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSendTaskTest {

    @Test
    public void cachedGreetingAudioIsStoredAsReadOutgoingMessage() throws Exception {
        TestSession.signIn("10002", "pass2");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFriendDetails(from, "10001");
        Intent intent = shadowOf(from).getNextStartedActivity();
        FriendDetailsActivity activity = Robolectric.buildActivity(FriendDetailsActivity.class, intent).setup().get();

        // The file is named greet.aac, the last segment of the URL passed below, inside the app's
        // external Music directory; the assertions show that is where the send finds it.
        File cache = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "greet.aac");
        Files.write(cache.toPath(), new byte[]{1, 2, 3});
        // The duration arrives as the string 5 and ends up as the integer 5 in the attachment.
        activity.startAudioSend("https://cdn.example/v/greet.aac", "5", "10001");
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Up to 100 rounds of 20 ms, about two seconds; the recent contact stays null until the
        // message has been stored.
        for (int i = 0; i < 100 && msgService.queryRecentContact("10001", SessionTypeEnum.P2P) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecentContact contact = msgService.queryRecentContact("10001", SessionTypeEnum.P2P);
        MessageBuilder.AudioAttachment audio = (MessageBuilder.AudioAttachment) contact.getAttachment();
        assertEquals(cache.getAbsolutePath(), audio.path);
        assertEquals(5, audio.duration);
        assertEquals(0, contact.getUnreadCount());
    }
}
