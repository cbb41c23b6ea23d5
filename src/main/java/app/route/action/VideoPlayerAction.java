/*
 * Plays the video at url through Navigator.openBlogVideoPreview. create returns null when url is
 * missing or empty, so the preview is only opened with a non-empty address from the link.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://videoplayer?url=…：播放该视频
 */
public class VideoPlayerAction extends RouteAction {

    public VideoPlayerAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 url 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("url")) ? null : new VideoPlayerAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openBlogVideoPreview(activity, param("url"));
    }
}
