/*
 * Opens the page for editing the user's own profile. The link carries no parameters, so create
 * stores a null uri and execute uses only the activity.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://setinfo：编辑我的资料
 */
public class SetInfoAction extends RouteAction {

    public SetInfoAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new SetInfoAction(activity, null);
    }

    @Override
    public void execute() {
        Navigator.openEditMain(activity);
    }
}
