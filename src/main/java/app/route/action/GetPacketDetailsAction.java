/*
 * Opens the red packet detail page for redpacket_id. create returns null when that parameter is
 * missing or empty, so the router runs nothing and execute always passes a non-empty id to
 * Navigator.openRedPacketDetail.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://getpacketdetails?redpacket_id=…：查看红包详情
 */
public class GetPacketDetailsAction extends RouteAction {

    public GetPacketDetailsAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 redpacket_id 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("redpacket_id")) ? null : new GetPacketDetailsAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openRedPacketDetail(activity, param("redpacket_id"));
    }
}
