/*
 * Route action for the share link: execute turns the URI's query parameters into a ShareInfo
 * through params and passes it to Navigator.shareToWeChat with ACTION_SHARE.
 */
package cn.cyrovan.chatll.tag.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;
import app.route.action.RouteAction;
import cn.cyrovan.chatll.thirdparty.wx.ShareInfo;

/**
 * mimilive://share?title=…&content=…&target_url=…&type=…&share_type=…：分享到微信（参数即 ShareInfo 的字段）
 */
public class ShareAction extends RouteAction {

    // WXActionActivity 里 1 是登录，其他是分享
    public static final int ACTION_SHARE = 2;

    public ShareAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static ShareAction fromUri(Activity activity, Uri uri) {
        return new ShareAction(activity, uri);
    }

    @Override
    public void execute() {
        // Uses the activity and uri stored by RouteAction's constructor.
        Navigator.shareToWeChat(activity, params(uri, ShareInfo.class), ACTION_SHARE);
    }
}
