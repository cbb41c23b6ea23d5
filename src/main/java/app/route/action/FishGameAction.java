/*
 * Does not extend RouteAction; create always returns null, so nothing runs.
 */
package app.route.action;

import android.app.Activity;

/**
 * mimilive://fish_game：代码里没有这个游戏，不做什么
 */
public class FishGameAction {

    public static RouteAction create(Activity activity) {
        return null;
    }
}
