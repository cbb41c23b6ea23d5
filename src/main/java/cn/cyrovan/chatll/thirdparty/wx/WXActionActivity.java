/*
 * Runs one WeChat login or share per launch and then finishes. onCreate reads the action, app id
 * and ShareInfo from the launching intent and registers the SDK handle. It then either hands an
 * incoming WeChat callback to onResp, or starts login() (action 1) or sendShare() (any other
 * action). WeChat answers through onResp, reached via onCreate or onNewIntent. A successful login
 * continues in fetchUserInfo, which trades the code for a token and profile and returns it with
 * setResult before finishing; other outcomes finish the activity, usually after a toast.
 */
package cn.cyrovan.chatll.thirdparty.wx;

import utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.schedulers.Schedulers;

import com.pingan.baselibs.base.BaseActivity;
import app.data.model.WechatToken;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiGenerator;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syteza.record.R;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import app.api.SystemApi;

public class WXActionActivity extends BaseActivity implements IWXAPIEventHandler {

    public SendMessageToWX.Req req;
    public Bitmap thumbnail;
    public IWXAPI api;
    /**
     * Stays null unless shareInfo.type is 0 or 2; the null check after the branches in sendShare
     * relies on that.
     */
    public WXMediaMessage mediaMessage = null;
    /**
     * 1 means login and any other value means share; onResp also uses it to pick the cancel and
     * failure toasts.
     */
    public int action = 1;
    /**
     * onCreate overwrites this with the appId extra and falls back to this value when the extra is
     * absent or empty.
     */
    public String appId = "YOUR_WX_APP_ID";
    public ShareInfo shareInfo;

    /**
     * Builds a SendMessageToWX request from shareInfo and sends it, expecting onCreate to have set
     * api and a non-null shareInfo. The outcome arrives later in onResp; only a rejected send
     * finishes the activity here.
     */
    public final void sendShare() {
        req = new SendMessageToWX.Req();
        // imageUrl is read as a local file path, not fetched; decodeFile yields null for a missing
        // or undecodable file, which skips all thumbnail work.
        thumbnail = BitmapFactory.decodeFile(shareInfo.imageUrl);
        Bitmap scaledBitmap = null;
        if (thumbnail != null) {
            // The thumbnail's longer side is at most 150 px, so its JPEG stays under WeChat's 64 KB
            // thumbnail limit. For example, 1080x1920 becomes 84x150.
            float scale = Math.min(1f, 150f / Math.max(thumbnail.getWidth(), thumbnail.getHeight()));
            // Rounding can reach 0 for very thin images, e.g. 3000x1 scales by 0.05 to 150x0.05,
            // so each side is held to at least 1 pixel because createScaledBitmap rejects a size
            // of 0.
            int scaledWidth = Math.max(1, Math.round(thumbnail.getWidth() * scale));
            int scaledHeight = Math.max(1, Math.round(thumbnail.getHeight() * scale));
            scaledBitmap = Bitmap.createScaledBitmap(thumbnail, scaledWidth, scaledHeight, false);
        }
        if (shareInfo.type == 0) {
            // 以图片的形式分享
            mediaMessage = new WXMediaMessage();
            // The small bitmap becomes the preview thumbnail while the full decoded bitmap is the
            // image actually sent.
            if (scaledBitmap != null) {
                mediaMessage.setThumbImage(scaledBitmap);
                mediaMessage.mediaObject = new WXImageObject(thumbnail);
            }
            // Image shares carry the app name as both title and description; shareInfo.title and
            // content are not used in this branch.
            mediaMessage.title = getString(R.string.app_name);
            mediaMessage.description = getString(R.string.app_name);
            req.transaction = buildTransaction("img");
        } else if (shareInfo.type == 2) {
            // 以图文的形式分享
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareInfo.targetUrl;
            byte[] thumbData = null;
            if (scaledBitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail; the byte size is bounded by the 150 px
                // scaling above, not by compression.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                thumbData = outputStream.toByteArray();
            }
            mediaMessage = new WXMediaMessage(webpageObject);
            if (thumbData != null) {
                mediaMessage.thumbData = thumbData;
            }
            mediaMessage.title = shareInfo.title;
            mediaMessage.description = shareInfo.content;
            req.transaction = buildTransaction("webpage");
        }

        // Reached when type is neither 0 nor 2, the ShareInfo default of 1 included, since no
        // branch builds a message then.
        if (mediaMessage == null) {
            ToastUtil.show(R.string.share_failed);
            finish();
            return;
        }
        req.message = mediaMessage;
        // shareType 1 posts to the Moments timeline; any other value sends to a chat session.
        req.scene = shareInfo.shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // When sendReq returns false the request was not handed to WeChat, so the activity closes
        // here instead of waiting for onResp.
        if (!api.sendReq(req)) {
            ToastUtil.show(R.string.share_failed);
            finish();
        }
    }

    /**
     * Tags a request with its kind plus the current millisecond time, e.g. "img" followed by the
     * millis; null gives only the millis, and two calls of one type within the same millisecond
     * return the same string.
     */
    public final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Asks WeChat for an authorization code with the snsapi_userinfo scope, which the profile
     * lookup in fetchUserInfo needs; the code comes back in onResp.
     */
    public final void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        if (!api.sendReq(req)) {
            ToastUtil.show(R.string.login_failed);
            finish();
        }
    }

    /**
     * Called from onResp with the code of a successful SendAuth. Chains the token exchange and
     * then the profile lookup that uses the token's accessToken and openid; finishing the activity
     * is left to this method's observer.
     */
    public final void fetchUserInfo(String code) {
        SystemApi service = ApiGenerator.createService(SystemApi.class);
        // 先用授权码换取 access token，再拉取用户信息
        service.fetchWechatToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                .flatMap(new Function<WechatToken, Single<WXUserInfo>>() {
                    @Override
                    public Single<WXUserInfo> apply(WechatToken accessTokenInfo) throws Exception {
                        // A WeChat error arrives as a normal response with a non-zero errcode;
                        // throwing ApiError routes it to onError, so no profile request is made.
                        if (accessTokenInfo.errcode != 0) {
                            throw new ApiError(accessTokenInfo.errcode, accessTokenInfo.errmsg);
                        }
                        return service.getWechatUserInfo(accessTokenInfo.accessToken, accessTokenInfo.openid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WXUserInfo>() {
                    @Override
                    public void onSuccess(WXUserInfo wxUserInfo) {
                        // The profile call can also report a non-zero errcode inside a normal
                        // response; then no result is set and the caller sees RESULT_CANCELED.
                        if (wxUserInfo.errcode == 0) {
                            // The caller reads the profile from the "userInfo" extra of a
                            // RESULT_OK result.
                            setResult(Activity.RESULT_OK, new Intent().putExtra("userInfo", wxUserInfo));
                        } else {
                            Logger.error("wx auth error, errorCode: %s, msg: %s",
                                    new Object[]{wxUserInfo.errcode, wxUserInfo.errmsg});
                            ToastUtil.show(R.string.auth_failed);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.auth_failed);
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {
        setBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras read: action (default 1), appId, and shareInfo as a Serializable ShareInfo.
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getIntExtra("action", 1);
            appId = intent.getStringExtra("appId");
            shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");
        }
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_WX_APP_ID";
        }
        // The SDK handle must be created and registered before handleIntent, login() or
        // sendShare() use it.
        api = WXAPIFactory.createWXAPI(WXActionActivity.this, appId, true);
        api.registerApp(appId);
        // When this launch is WeChat delivering a result, handleIntent dispatches it to
        // onReq/onResp and returns true; starting a login or share then would issue a second
        // request.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        if (action == 1) {
            setTitle(R.string.login_wenxin);
            login();
        } else {
            setTitle(R.string.share);
            // Sharing needs shareInfo. When type is 0 (image), it also needs a non-empty imageUrl.
            if (shareInfo != null && (shareInfo.type != 0 || !TextUtils.isEmpty(shareInfo.imageUrl))) {
                sendShare();
            } else {
                ToastUtil.show(R.string.param_error);
                finish();
            }
        }
    }

    @Override
    public void initTo() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results for an instance that is already running arrive here; api was set in onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug(baseReq);
    }

    /**
     * Maps WeChat's reply to a toast and closes the activity. Only a successful auth keeps it
     * open, because fetchUserInfo finishes it once the profile request completes.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        int result = baseResp.errCode;
        boolean needKill = true;
        // Mini-program launch replies get no toast; the activity just finishes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
        } else {
            switch (result) {
                case BaseResp.ErrCode.ERR_OK:
                    if (baseResp instanceof SendAuth.Resp) {
                        // The cast holds because the response is checked to be a SendAuth response.
                        String code = ((SendAuth.Resp) baseResp).code;
                        fetchUserInfo(code);
                        needKill = false;
                    } else {
                        ToastUtil.show(R.string.share_success);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (1 == action) {
                        ToastUtil.show(R.string.auth_cancel);
                    } else {
                        ToastUtil.show(R.string.share_cancel);
                    }
                    break;
                // In share mode a denial shows no toast but still finishes.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (1 == action) {
                        ToastUtil.show(R.string.auth_denied);
                    }
                    break;
                // Any other error code counts as a failure of whichever action this launch
                // started.
                default:
                    if (1 == action) {
                        ToastUtil.show(R.string.login_failed);
                    } else {
                        ToastUtil.show(R.string.share_failed);
                    }
                    break;
            }
        }
        if (needKill)
            finish();
    }
}
