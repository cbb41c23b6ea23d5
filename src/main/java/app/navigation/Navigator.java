/*
 * Static helpers that build Intents for the app's screens and for platform actions (dialing,
 * sharing text, picking an image, viewing a URI), then start them from the given Context, Activity
 * or Fragment. Each helper fixes the target class, the extra keys and the flags, so the receiving
 * screen must read the same keys. Several keys such as "data", "type" and "from_tag" carry
 * different meanings per screen. Helpers that add FLAG_ACTIVITY_NEW_TASK can be called from any
 * Context; the others expect an Activity, since the platform requires that flag when starting from
 * outside one. The for-result helpers use fixed request codes, which the caller must match in
 * onActivityResult.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.blogs.BlogDetailActivity;
import cn.cyrovan.chatll.module.blogs.BlogVideoPreviewActivity;
import cn.cyrovan.chatll.module.club.activity.ClubApplyListActivity;
import cn.cyrovan.chatll.module.club.activity.ClubAvActivity;
import cn.cyrovan.chatll.module.club.activity.ClubAvPublicActivity;
import cn.cyrovan.chatll.module.club.activity.ClubCreateActivity;
import cn.cyrovan.chatll.module.club.activity.ClubInfoActivity;
import cn.cyrovan.chatll.module.club.activity.ClubInviteActivity;
import cn.cyrovan.chatll.module.club.activity.ClubListActivity;
import cn.cyrovan.chatll.module.club.activity.ClubMemberRemoveActivity;
import cn.cyrovan.chatll.module.club.activity.ClubTextEditActivity;
import cn.cyrovan.chatll.module.dynamic.PostImgDynamicActivity;
import cn.cyrovan.chatll.module.dynamic.PostVideoDynamicActivity;
import cn.cyrovan.chatll.module.face.RealVerifyAct;
import cn.cyrovan.chatll.module.fastav.FastVideoActivity;
import cn.cyrovan.chatll.module.home.FriendDetailsActivity;
import cn.cyrovan.chatll.module.home.FriendVideoActivity;
import cn.cyrovan.chatll.module.home.SearchActivity;
import cn.cyrovan.chatll.module.live.activity.NameAuthActivity;
import cn.cyrovan.chatll.module.login.CompleteInfoActivity;
import cn.cyrovan.chatll.module.login.LoginPhoneActivity;
import cn.cyrovan.chatll.module.login.RedPacketDetailActivity;
import cn.cyrovan.chatll.module.login.TPLoginActivity;
import cn.cyrovan.chatll.module.mine.AboutActivity;
import cn.cyrovan.chatll.module.mine.FeedbackActivity;
import cn.cyrovan.chatll.module.mine.ImageVideoActivity;
import cn.cyrovan.chatll.module.mine.NotifySettingActivity;
import cn.cyrovan.chatll.module.mine.SetPasswordActivity;
import cn.cyrovan.chatll.module.mine.SettingsActivity;
import cn.cyrovan.chatll.module.mine.recordvideo.VideoAuthPlayActivity;
import cn.cyrovan.chatll.module.mine.recordvideo.VideoRecordActivity;
import cn.cyrovan.chatll.thirdparty.qq.QQActionActivity;
import cn.cyrovan.chatll.thirdparty.wx.ShareInfo;
import cn.cyrovan.chatll.thirdparty.wx.WXActionActivity;
import cn.cyrovan.chatll.ui.activity.CoinChargeSsActivity;
import cn.cyrovan.chatll.ui.activity.EditMainActivity;
import cn.cyrovan.chatll.ui.activity.MyInComeActivity;
import cn.cyrovan.chatll.ui.activity.PriceItemActivity;
import cn.cyrovan.chatll.ui.activity.PriceSettingActivity;
import cn.cyrovan.chatll.ui.activity.RandomBoxActivity;
import cn.cyrovan.chatll.ui.activity.RandomBoxPrizeActivity;
import cn.cyrovan.chatll.web.BrowserActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WxpayArgs;
import com.syteza.apppublicmodule.module.mine.ChargeCoinActivity;
import com.syteza.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.syteza.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.syteza.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.rabbit.common_words.UsefulLanguageActivity;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import utils.ToastUtil;
import app.data.net.api.AccountManager;
import app.modellib.data.model.entity.CallUserInfo;
import common.model.data.stats.StatsHelper;

/**
 * Holds no changing state: its one field is a constant and every method is static, so calls need
 * no setup.
 */
public final class Navigator {

    /**
     * Base jump tag for the video recorder. openVideoRecordForResult sends it as is, while
     * openVideoRecord(context, name_auth) sends jumpTagVideo + 1, so the recorder gets 200 or 201
     * depending on the entry path.
     */
    public static final int jumpTagVideo = 200;


    /**
     * Adds no flags and no extras, so pass an Activity unless the caller can meet the platform's
     * NEW_TASK rule some other way.
     */
    public static void launchActivity(Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public static void launchActivityWithExtra(Context context, Class<? extends Activity> clazz, String extraName, String extraValue) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(extraName, extraValue);
        context.startActivity(intent);
    }

    /**
     * Both ints are stored as String extras, for example 5 becomes "5". The receiver must call
     * getStringExtra and parse; getIntExtra would find no int and return its default.
     */
    public static void launchActivityWithIntExtras(Context context, Class<? extends Activity> clazz, String extraName1, int extraValue1, String extraName2, int extraValue2) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(extraName1, String.valueOf(extraValue1));
        intent.putExtra(extraName2, String.valueOf(extraValue2));
        context.startActivity(intent);
    }

    /**
     * Same String conversion as the two-pair form, for five pairs. If a name repeats, only the
     * last value put under it is kept.
     */
    public static void launchActivityWithManyExtras(Context context, Class<? extends Activity> clazz, String extraName1, int extraValue1, String extraName2, int extraValue2, String extraName3, int extraValue3, String extraName4, int extraValue4, String extraName5, int extraValue5) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(extraName1, String.valueOf(extraValue1));
        intent.putExtra(extraName2, String.valueOf(extraValue2));
        intent.putExtra(extraName3, String.valueOf(extraValue3));
        intent.putExtra(extraName4, String.valueOf(extraValue4));
        intent.putExtra(extraName5, String.valueOf(extraValue5));
        context.startActivity(intent);
    }

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. An exception
     * from startActivity, for example when no dialer is installed, is printed and swallowed, so
     * the call just does nothing.
     */
    public static void dialPhone(Context activity, String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Leaves the given screen, back to the one under it.
     */
    public static void popBack(Activity activity) {
        activity.finish();
    }

    public static void openAbout(Context context){
        launchActivity(context, AboutActivity.class);
    }




    public static void openAitContactSelector(Context context, String conversationType, boolean forResult, boolean isSingleChat) {
        AitContactSelectorActivity.start(context, conversationType, forResult, isSingleChat, false);
    }



    public static void openBrowser(Context context, String postUrl, String Title, boolean hideTop) {
        // No custom back action and special set to false.
        openBrowserWithAction(context, postUrl, Title, hideTop, null, false);
    }


    public static void openBrowserWithAction(Context context, String postUrl, String Title, boolean hideTop, GoBackCustomAction goBackCustomAction, boolean special) {
        // Records a stats event first when postUrl contains one fixed store address. A null
        // postUrl skips the check but is still put in the intent.
        if (postUrl != null && postUrl.contains("https://vendor.example/pay/vipshop.php")) {
            StatsHelper.onEvent(context, "VIPStore_Count");
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        // NEW_TASK lets this run from any Context, which the bridge's goBrowser relies on.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", postUrl);
        intent.putExtra("title", Title);
        // hideTop is stored under the key useWebTitle, so the browser reads it by that name.
        intent.putExtra("useWebTitle", hideTop);
        intent.putExtra("KEY_IS_SPECIAL", special);
        // May be null, as openBrowser passes it.
        intent.putExtra("goBackCustomAction", goBackCustomAction);
        context.startActivity(intent);
    }

    public static void openVideoRecord(Context context, boolean name_auth) {
        // Sends jump_tag 201 (jumpTagVideo + 1) with type 0.
        openVideoRecord(context, jumpTagVideo + 1, 0, name_auth);
    }

    public static void openVideoRecord(Context context, int jumpTag, int type) {
        // name_auth defaults to false here.
        openVideoRecord(context, jumpTag, type, false);
    }

    public static void openVideoRecordForResult(Activity context, int type) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        // Uses the bare 200, unlike the 201 sent by openVideoRecord(context, name_auth).
        intent.putExtra("jump_tag", jumpTagVideo);
        intent.putExtra("type", type);
        // Only this path sets RESULT to true. Request code 100 is what the caller's
        // onActivityResult must check.
        intent.putExtra("RESULT", true);
        context.startActivityForResult(intent, 100);
    }

    /**
     * The other non-result openVideoRecord variants end here. It never sets RESULT, and it starts
     * the recorder without a request code.
     */
    public static void openVideoRecord(Context context, int jumpTag, int type, boolean name_auth) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra("jump_tag", jumpTag);
        intent.putExtra("type", type);
        intent.putExtra("name_auth", name_auth);
        context.startActivity(intent);
    }

    public static void openNotifySetting(Context context) {
        launchActivity(context, NotifySettingActivity.class);
    }


    public static void openCompleteInfo(Context context) {
        launchActivity(context, CompleteInfoActivity.class);
    }

    public static void openClubList(Context context) {
        launchActivity(context, ClubListActivity.class);
    }

    public static void openCompleteInfoWithUser(Context context, TPUserInfo userInfo) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        // Same screen as openCompleteInfo, plus the userInfo extra.
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    public static void openEditMain(Context context) {
        launchActivity(context, EditMainActivity.class);
    }

    public static void openFeedback(Context context) {
        launchActivity(context, FeedbackActivity.class);
    }

    public static void openNameAuth(Context context) {
        launchActivity(context, NameAuthActivity.class);
    }

    public static void openFriendDetails(Context context, String id) {
        // ISP2P_JUMP is added only when the caller is a P2PMessageActivity. From any other context
        // the extra is simply absent.
        if (context instanceof P2PMessageActivity) {
            Intent intent = new Intent(context, FriendDetailsActivity.class);
            intent.putExtra("friendid", id);
            intent.putExtra("ISP2P_JUMP", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FriendDetailsActivity.class);
            intent.putExtra("friendid", id);
            context.startActivity(intent);
        }
    }

    public static void openFriendDetailsP2p(Context context, String id, boolean show) {
        // Builds the same two intents as openFriendDetails, but here the show flag, not the
        // context's type, decides whether ISP2P_JUMP is set.
        if (show) {
            Intent intent = new Intent(context, FriendDetailsActivity.class);
            intent.putExtra("friendid", id);
            intent.putExtra("ISP2P_JUMP", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FriendDetailsActivity.class);
            intent.putExtra("friendid", id);
            context.startActivity(intent);
        }
    }

    public static void openFriendDetailsWithAnim(Activity activity, String id) {
        Intent intent = new Intent(activity, FriendDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("friendid", id);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to apply to this
        // transition. It uses activity_open for the entering screen, and 0 leaves the exit
        // unanimated.
        activity.overridePendingTransition(R.anim.activity_open, 0);
    }

    public static void openFriendVideo(Context context, String frientId) {
        Intent intent = new Intent(context, FriendVideoActivity.class);
        // NEW_TASK allows a non-Activity context here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("friendid", frientId);
        context.startActivity(intent);

    }

    public static void openImageVideo(Context context, String path, int fromTag) {
        Intent intent = new Intent(context, ImageVideoActivity.class);
        intent.putExtra("video_path", path);
        intent.putExtra("from_tag", fromTag);
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        launchActivity(context, TPLoginActivity.class);
    }

    public static void openLoginPhone(Context context) {
        launchActivity(context, LoginPhoneActivity.class);
    }

    public static void openLoginWithLogout(Context context, int code) {
        Intent intent = new Intent(context, TPLoginActivity.class);
        // code travels as an int under the key logout.
        intent.putExtra("logout", code);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in its task and brings
        // that instance forward. NEW_TASK allows any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openMainWithAction(Context context, int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // action reaches MainActivity as an int extra with the same name.
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    public static void openMainWithRedPacket(Context context, UserUpdateResp.Redpacket redpacket) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null redpacket leaves the data extra out entirely rather than storing null.
        if (redpacket != null) {
            intent.putExtra("data", redpacket);
        }
        context.startActivity(intent);
    }

    public static void openMyInComeActivity(Context context) {
        launchActivity(context, MyInComeActivity.class);
    }

    public static void openPostImgDynamic(Context context, int tag) {
        Intent intent = new Intent(context, PostImgDynamicActivity.class);
        intent.putExtra("type", tag);
        context.startActivity(intent);
    }

    public static void openPostVideoDynamic(Context context, String path, int fromTag) {
        Intent intent = new Intent(context, PostVideoDynamicActivity.class);
        intent.putExtra("video_path", path);
        intent.putExtra("from_tag", fromTag);
        context.startActivity(intent);
    }

    public static void openRealVerify(Context context) {

        CallUserInfo userBean = AccountManager.getCurrentUser();
        // Opens verification only when a current user exists and its auth status is 0. A missing
        // user or any other status shows a toast instead.
        if (userBean != null && userBean.getAuthStatus() == 0) {
            launchActivity(context, RealVerifyAct.class);
        } else {
            ToastUtil.show("您已申请过认证");
        }

    }


    public static void openSearch(Context context) {
        launchActivity(context, SearchActivity.class);
    }

    public static void openSetPassword(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        // SINGLE_TOP reuses an instance already on top of the task instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        launchActivity(context, SettingsActivity.class);
    }

    public static void openVideoAuthPlay(Context context, String path) {
        Intent intent = new Intent(context, VideoAuthPlayActivity.class);
        intent.putExtra("video_path", path);
        context.startActivity(intent);
    }

    public static void openVideoAuthWithNameFlag(Context context, String path, boolean isAuth) {
        Intent intent = new Intent(context, VideoAuthPlayActivity.class);
        intent.putExtra("video_path", path);
        intent.putExtra("from_tag", 1);
        intent.putExtra("name_auth", isAuth);
        context.startActivity(intent);
    }

    public static void shareText(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the share sheet every time, even when a default app for plain text
        // is set. "分享" is the sheet's title.
        Intent chooser = Intent.createChooser(sendIntent, "分享");
        context.startActivity(chooser);
    }

    public static void openUri(Context context, String uri) {
        // The uri must be one that some installed app can view. Otherwise startActivity throws
        // ActivityNotFoundException, and this method lets it propagate.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    public static void openPriceSetting(Context context) {
        Intent intent = new Intent(context, PriceSettingActivity.class);
        context.startActivity(intent);
    }

    public static void openPriceItem(Context context, int type) {
        Intent intent = new Intent(context, PriceItemActivity.class);
        // type is put as an int under the key type.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openClubCreate(Context context) {
        launchActivity(context, ClubCreateActivity.class);
    }

    public static void openClubApplyList(Context context, String id) {
        Intent intent = new Intent(context, ClubApplyListActivity.class);
        // The club helpers below each pass their id under the shared key data.
        intent.putExtra("data", id);
        context.startActivity(intent);
    }

    public static void openClubInfo(Context context, String id) {
        Intent intent = new Intent(context, ClubInfoActivity.class);
        intent.putExtra("data", id);
        context.startActivity(intent);
    }

    public static void openClubInvite(Context context, String id) {
        Intent intent = new Intent(context, ClubInviteActivity.class);
        intent.putExtra("data", id);
        context.startActivity(intent);
    }

    public static void openClubTextEdit(Context context, String id, String txt, int type) {
        Intent intent = new Intent(context, ClubTextEditActivity.class);
        // Here data carries the text, not the id; the id goes under PARTY_ID.
        intent.putExtra("data", txt);
        intent.putExtra("type", type);
        intent.putExtra("PARTY_ID", id);
        context.startActivity(intent);
    }

    public static void openClubMemberRemove(Context context, String ids) {
        Intent intent = new Intent(context, ClubMemberRemoveActivity.class);
        intent.putExtra("data", ids);
        context.startActivity(intent);
    }

    public static void openClubAv(Context context, String clubId) {
        Intent intent = new Intent(context, ClubAvActivity.class);
        intent.putExtra("data", clubId);
        context.startActivity(intent);
    }

    public static void openClubAvPublic(Context context, String clubId) {
        Intent intent = new Intent(context, ClubAvPublicActivity.class);
        intent.putExtra("data", clubId);
        context.startActivity(intent);
    }

    public static void openRedPacketDetail(Context context, String packetId) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra("data", packetId);
        context.startActivity(intent);
    }

    public static void openUsefulLanguage(Context context) {
        Intent intent = new Intent(context, UsefulLanguageActivity.class);
        // Sets the IS_HELLO key that UsefulLanguageActivity defines to true.
        intent.putExtra(UsefulLanguageActivity.IS_HELLO, true);
        context.startActivity(intent);
    }

    public static void openCoinCharge(Context context, String tip) {
        Intent intent = new Intent(context, CoinChargeSsActivity.class);
        intent.putExtra("success_tip", tip);
        context.startActivity(intent);
    }

    public static void openSelectChargeWay(Context context, Product product) {
        Intent intent = new Intent(context, SelectChargeWayActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }


    public static void openChargeCoin(Context context) {
        Intent intent = new Intent(context, ChargeCoinActivity.class);
        // CLEAR_TOP without NEW_TASK: if ChargeCoinActivity is already in the caller's task, the
        // screens above it are finished. The caller must be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openWxPay(Activity context, WxpayArgs data) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        // The payment arguments go under payargs. The Activity parameter satisfies the platform's
        // rule without NEW_TASK.
        intent.putExtra("payargs", data);
        context.startActivity(intent);
    }

    public static void openBlogDetailForResult(Activity context,String blogId,int tag){
        Intent intent = new Intent(context, BlogDetailActivity.class);
        intent.putExtra("data",blogId);
        intent.putExtra("from_tag",tag);
        // Request code 101 is also used by openBlogDetailFromFragment. The result arrives in this
        // activity's onActivityResult under that code.
        context.startActivityForResult(intent,101);
    }

    public static void openBlogDetailFromFragment(Fragment context, String blogId, int tag) {
        // getActivity() must be non-null, so the fragment has to be attached. Starting through the
        // Fragment sends the result to the fragment's own onActivityResult with code 101.
        Intent intent = new Intent(context.getActivity(), BlogDetailActivity.class);
        intent.putExtra("data", blogId);
        intent.putExtra("from_tag", tag);
        context.startActivityForResult(intent, 101);
    }

    public static void openBlogVideoPreview(Context context, String path) {
        Intent intent = new Intent(context, BlogVideoPreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", path);
        context.startActivity(intent);
    }

    public static void openFastVideo(Context context, String roomId, String type) {
        Intent fast = new Intent(context, FastVideoActivity.class);
        fast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // other_accepted is fixed to false and accepted_state is the caller's type string, while
        // openFastVideoInvite fixes it to "1". With SINGLE_TOP, a FastVideoActivity already on top
        // receives the intent through onNewIntent instead of being recreated.
        fast.putExtra("other_accepted", false);
        fast.putExtra("accepted_state", type);
        fast.putExtra("room_id", roomId);
        context.startActivity(fast);
    }

    public static void openFastVideoInvite(Context context, boolean other_accepted, String roomId, FastVideoInviteMsg caller, String callVersion) {
        Intent intent = new Intent(context, FastVideoActivity.class);
        intent.putExtra("other_accepted", other_accepted);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("accepted_state", "1");
        intent.putExtra("caller", caller);
        intent.putExtra("room_id", roomId);
        // CALL_VERSION and caller are set only on this invite path, not by openFastVideo.
        intent.putExtra("CALL_VERSION", callVersion);
        context.startActivity(intent);
    }

    public static void openRandomBox(Context context, IMMessage message) {
        Intent intent = new Intent(context, RandomBoxActivity.class);
        // Both random box screens use NEW_TASK and SINGLE_TOP and pass their payload under data.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", message);
        context.startActivity(intent);
    }

    public static void openRandomBoxPrize(Context context, RandomBoxPrizeResult data) {
        Intent intent = new Intent(context, RandomBoxPrizeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * appId may be null, as the three-argument overload passes. action is forwarded as an int for
     * QQActionActivity to interpret.
     */
    public static void shareToQq(Context context, String id, ShareInfo shareInfo, int action) {
        Intent intent = new Intent(context, QQActionActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("action", action);
        intent.putExtra("appId", id);
        context.startActivity(intent);
    }

    public static void shareToQq(Context context, ShareInfo shareInfo, int action) {
        // Same launch with a null appId.
        shareToQq(context, null, shareInfo, action);
    }

    /**
     * Same three extras as shareToQq, with WXActionActivity as the target.
     */
    public static void shareToWeChat(Context context, String id, ShareInfo shareInfo, int action) {
        Intent intent = new Intent(context, WXActionActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("action", action);
        intent.putExtra("appId", id);
        context.startActivity(intent);
    }

    public static void shareToWeChat(Context context, ShareInfo shareInfo, int action) {
        // Same launch with a null appId.
        shareToWeChat(context, null, shareInfo, action);
    }

}
