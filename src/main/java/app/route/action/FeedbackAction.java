/*
 * Opens the feedback page. create ignores the link and stores a null uri, since execute reads no
 * parameters and only needs the activity to start from.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://feedback：打开意见反馈
 */
public class FeedbackAction extends RouteAction {

    public FeedbackAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new FeedbackAction(activity, null);
    }

    @Override
    public void execute() {
        Navigator.openFeedback(activity);
    }
}
