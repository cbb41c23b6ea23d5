/*
 * Opens the team chat for teamid through TeamMessageActivity.start, using SessionHelper's team
 * customization. create returns null for a missing or empty teamid.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nim.demo.session.SessionHelper;
import com.syteza.nim.uikit.business.session.activity.TeamMessageActivity;

/**
 * mimilive://sendgroupmsg?teamid=…：打开该群的群聊
 */
public class SendGroupMsgAction extends RouteAction {

    public SendGroupMsgAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 teamid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("teamid")) ? null : new SendGroupMsgAction(activity, uri);
    }

    @Override
    public void execute() {
        // The last three arguments are passed as null; only the team id and the customization come
        // from this action.
        TeamMessageActivity.start(activity, param("teamid"), SessionHelper.getTeamCustomization(), null, null, null);
    }
}
