/*
 * Dispatches in-app deep links that use the mimilive scheme. route parses the url, maps its host
 * to one RouteAction factory, and runs the resulting action, printing but not rethrowing any
 * exception from execute. Hosts are compared exactly and case-sensitively in a single if/else
 * chain, and the first match wins. Some factories receive the full Uri, while others get only the
 * Activity.
 */
package app.route;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import cn.cyrovan.chatll.tag.action.ShareAction;

import app.route.action.RouteAction;
import app.route.action.SendMsgAction;
import app.route.action.UserInfoAction;
import app.route.action.SetInfoAction;
import app.route.action.SettingAction;
import app.route.action.SetSkinAction;
import app.route.action.SendGroupMsgAction;
import app.route.action.VideoCallAction;
import app.route.action.CheckoutAction;
import app.route.action.ClubAction;
import app.route.action.VideoVerifyAction;
import app.route.action.ClubApplyListAction;
import app.route.action.WebViewAction;
import app.route.action.ClubInviteAction;
import app.route.action.ChooseClubAction;
import app.route.action.ClubListAction;
import app.route.action.MakePaymentAction;
import app.route.action.FastAvAction;
import app.route.action.FeedbackAction;
import app.route.action.FishGameAction;
import app.route.action.VideoPlayerAction;
import app.route.action.GotoAction;
import app.route.action.GuardAction;
import app.route.action.LiveJoinRoomAction;
import app.route.action.NimLogUploadAction;
import app.route.action.NobilityAction;
import app.route.action.SysNoticeAction;
import app.route.action.OpenBoxAction;
import app.route.action.ViewInviteAction;
import app.route.action.PaymentAction;
import app.route.action.AddBlogAction;
import app.route.action.GetPacketDetailsAction;
import app.route.action.CloseAction;

public class UriRouter {
    /**
     * Compared with the parsed scheme using equals, so the match is case-sensitive.
     */
    public static final String SCHEME = "mimilive";

    /**
     * Returns false only when the url is empty or uses another scheme. Any mimilive url returns
     * true, even when its host is unknown or its action fails, so true means this router claimed
     * the url, not that something ran.
     */
    public static boolean route(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Uri.parse does not validate its input, so a malformed string still yields a Uri and the
        // scheme check decides whether it is handled.
        Uri uri = Uri.parse(url);

        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }

        // Stays null for hosts not listed below, which then reach return true without doing
        // anything.
        RouteAction action = null;

        // The host is the part right after the scheme's '//'; for example, a url whose host is
        // club creates a ClubAction from the Activity and the Uri.
        String host = uri.getHost();
        if ("userinfo".equals(host)) {
            action = UserInfoAction.create(activity, uri);
        }
        else if ("checkout".equals(host)) {
            action = CheckoutAction.create(activity, uri);
        }
        else if ("feedback".equals(host)) {
            // This factory gets only the Activity, so any query parameters on the url are not
            // passed on for this host.
            action = FeedbackAction.create(activity);
        }
        else if ("goto".equals(host)) {
            action = GotoAction.create(activity, uri);
        }
        else if ("guard".equals(host)) {
            action = GuardAction.create(activity, uri);
        }
        else if ("payment".equals(host)) {
            action = PaymentAction.create(activity);
        }
        else if ("sendmsg".equals(host)) {
            action = SendMsgAction.create(activity, uri);
        }
        else if ("setinfo".equals(host)) {
            action = SetInfoAction.create(activity);
        }
        else if ("setting".equals(host)) {
            action = SettingAction.create(activity, uri);
        }
        else if ("videocall".equals(host)) {
            action = VideoCallAction.create(activity, uri);
        }
        else if ("videoplayer".equals(host)) {
            action = VideoPlayerAction.create(activity, uri);
        }
        else if ("videoverify".equals(host)) {
            action = VideoVerifyAction.create(activity);
        }
        else if ("webview".equals(host)) {
            action = WebViewAction.create(activity, uri);
        }
        else if ("share".equals(host)) {
            // share uses a factory named fromUri instead of create, but is otherwise handled like
            // the other hosts.
            action = ShareAction.fromUri(activity, uri);
        }
        else if ("close".equals(host)) {
            action = CloseAction.create(activity);
        }
        else if ("addblog".equals(host)) {
            action = AddBlogAction.create(activity);
        }
        else if ("sendgroupmsg".equals(host)) {
            action = SendGroupMsgAction.create(activity, uri);
        }
        else if ("livejoinroom".equals(host)) {
            action = LiveJoinRoomAction.create(activity, uri);
        }
        else if ("makepayment".equals(host)) {
            action = MakePaymentAction.create(activity, uri);
        }
        else if ("nim_log_upload".equals(host)) {
            // Host names mix underscored and run-together forms, so each one must match the link
            // text exactly.
            action = NimLogUploadAction.create(activity);
        }
        else if ("getpacketdetails".equals(host)) {
            action = GetPacketDetailsAction.create(activity, uri);
        }
        else if ("club_list".equals(host)) {
            action = ClubListAction.create(activity);
        }
        else if ("club".equals(host)) {
            action = ClubAction.create(activity, uri);
        }
        else if ("view_invite".equals(host)) {
            action = ViewInviteAction.create(activity, uri);
        }
        else if ("choose_club".equals(host)) {
            action = ChooseClubAction.create(activity, uri);
        }
        else if ("club_apply_list".equals(host)) {
            action = ClubApplyListAction.create(activity, uri);
        }
        else if ("fast_av".equals(host)) {
            action = FastAvAction.create(activity, uri);
        }
        else if ("club_invite".equals(host)) {
            action = ClubInviteAction.create(activity, uri);
        }
        else if ("open_box".equals(host)) {
            action = OpenBoxAction.create(activity, uri);
        }
        else if ("fish_game".equals(host)){
            action = FishGameAction.create(activity);
        }
        else if ("nobility".equals(host)) {
            action = NobilityAction.create(activity);
        }
        else if ("sysnotice".equals(host)) {
            action = SysNoticeAction.create(activity);
        }
        else if ("setskin".equals(host)) {
            action = SetSkinAction.create(activity);
        }

        // The null check covers unknown hosts and any factory that yields no action.
        if (action != null) {
            try {
                action.execute();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

}
