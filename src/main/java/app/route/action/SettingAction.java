/*
 * Opens the settings page. Unlike the other parameterless actions, create keeps the given uri, but
 * execute reads no parameter from it, so keeping it changes nothing.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://setting：打开设置
 */
public class SettingAction extends RouteAction {

    public SettingAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity, Uri uri) {
        return new SettingAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openSettings(activity);
    }
}
