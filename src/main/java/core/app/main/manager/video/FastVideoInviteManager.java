package core.app.main.manager.video;

import android.app.Activity;
import android.text.TextUtils;

import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import app.AppContext;
import app.navigation.Navigator;
import base.lib.app.activity.ActivityTracker;
import cn.cyrovan.chatll.module.fastav.FastVideoActivity;

/**
 * 速配视频邀请：有效的邀请记为当前邀请并打开快速视频页，失效通知清掉同一频道的邀请并关掉为它打开的页面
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
                Activity page = ActivityTracker.getInstance().findActivity(FastVideoActivity.class);
                if (page != null && ((FastVideoActivity) page).caller != null
                        && TextUtils.equals(((FastVideoActivity) page).caller.channelid, msg.channelid)) {
                    page.finish();
                }
            }
        } else {
            invite = msg;
            Navigator.openFastVideoInvite(AppContext.getContext(), true, msg.channelid, msg, null);
        }
    }
}
