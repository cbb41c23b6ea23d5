/*
 * Opens the one-to-one session with the fixed account "10000". create keeps a null uri because the
 * account is never read from the link.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import com.netease.nim.demo.session.SessionHelper;

/**
 * mimilive://sysnotice：打开系统消息（10000）的会话
 */
public class SysNoticeAction extends RouteAction {

    public SysNoticeAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new SysNoticeAction(activity, null);
    }

    @Override
    public void execute() {
        SessionHelper.startP2PSession(activity, "10000");
    }
}
