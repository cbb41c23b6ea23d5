/*
 * Asks GuardUtils for the conditions to guard the user named by userid, using the current
 * activity. create returns null when userid is missing or empty, so that request is never made
 * with an empty id.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.syteza.nim.uikit.rabbit.guard.GuardUtils;

/**
 * mimilive://guard?userid=…：查询守护该用户的条件并提示
 */
public class GuardAction extends RouteAction {

    public GuardAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 userid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("userid")) ? null : new GuardAction(activity, uri);
    }

    @Override
    public void execute() {
        GuardUtils.requestGuardCondition(activity, param("userid"));
    }
}
