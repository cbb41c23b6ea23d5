/*
 * Opens the club list. It needs no link parameters, so create drops the uri and builds the action
 * with null, which makes param return null.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://club_list：俱乐部列表
 */
public class ClubListAction extends RouteAction {

    public ClubListAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new ClubListAction(activity, null);
    }

    @Override
    public void execute() {
        Navigator.openClubList(activity);
    }
}
