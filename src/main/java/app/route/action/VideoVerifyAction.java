/*
 * Opens video recording for verification, always passing false to Navigator.openVideoRecord. No
 * link parameter is read, so create stores a null uri.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://videoverify：录制认证视频
 */
public class VideoVerifyAction extends RouteAction {

    public VideoVerifyAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new VideoVerifyAction(activity, null);
    }

    @Override
    public void execute() {
        Navigator.openVideoRecord(activity, false);
    }
}
