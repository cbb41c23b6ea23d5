/*
 * Finishes the activity the link was handled in; create passes a null uri because the link carries
 * no parameters, so param always returns null here.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

/**
 * mimilive://close：关闭当前页面
 */
public class CloseAction extends RouteAction {

    public CloseAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new CloseAction(activity, null);
    }

    @Override
    public void execute() {
        activity.finish();
    }
}
