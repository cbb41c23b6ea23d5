/*
 * create always returns null, so this link never produces an action.
 */
package app.route.action;

import android.app.Activity;

/**
 * mimilive://nobility：代码里没有贵族页面，不做什么
 */
public class NobilityAction {

    public static RouteAction create(Activity activity) {
        return null;
    }
}
