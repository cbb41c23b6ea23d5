/*
 * Route action whose execute opens the post-dynamic screen for its activity; create passes a null
 * Uri because execute never reads one.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://addblog：发布动态（同资料页的发动态按钮）
 */
public class AddBlogAction extends RouteAction {

    public AddBlogAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new AddBlogAction(activity, null);
    }

    @Override
    public void execute() {
        Navigator.openPostImgDynamic(activity, 2);
    }
}
