package core.app.main.manager.video;

import android.text.TextUtils;

import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

/**
 * 速配视频邀请：有效的邀请记为当前邀请，失效通知清掉同一频道的邀请
 */
public class FastVideoInviteManager {

    private static final FastVideoInviteManager instance = new FastVideoInviteManager();

    public FastVideoInviteMsg invite;

    public static FastVideoInviteManager instance() {
        return instance;
    }

    public void handleInvite(FastVideoInviteMsg msg) {
        if (msg == null) return;
        if (FastVideoInviteMsg.TypeConstants.INVALID.equals(msg.type)) {
            if (invite != null && TextUtils.equals(invite.channelid, msg.channelid)) {
                invite = null;
            }
        } else {
            invite = msg;
        }
    }
}
