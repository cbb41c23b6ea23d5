/*
 * Starts a WeChat payment and receives its result. On creation, if the static api exists and
 * recognizes the launch intent as a WeChat callback, the result goes to onResp. Otherwise pay()
 * sends a PayReq built from WxpayArgs in the extras, or from prepay data the server returns for a
 * Product. The static api outlives any one instance, so a later instance or onNewIntent can route
 * the result intent through it; onDestroy unregisters and clears it. onResp shows a toast for the
 * outcome, reopens ChargeCoinActivity on success and finishes.
 */
package com.syteza.apppublicmodule.thirdparty.wx;

import android.content.Intent;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.WxpayArgs;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.module.mine.ChargeCoinActivity;
import com.syteza.apppublicmodule.widget.LoadingDialog;

import utils.ToastUtil;
import common.base.lib.AppUtil;
import lib.base.common.utils.ToastHelper;
import common.model.lib.repository.WalletManager;
import app.data.model.PrepayResult;
import app.http.rx.BaseSingleObserver;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * pay() checks the product first, so when both extras are present the product path wins and
     * the args are ignored.
     */
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_PAY_ARGS = "payargs";

    /**
     * Shared by all instances; pay() replaces it for each payment and onDestroy resets it to null.
     * init and onNewIntent test it for null to decide whether an intent can be treated as a WeChat
     * result.
     */
    public static IWXAPI api;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    private void pay() {
        Intent intent = getIntent();
        Product product = (Product) intent.getSerializableExtra(KEY_PRODUCT);
        WxpayArgs args = (WxpayArgs) intent.getSerializableExtra(KEY_PAY_ARGS);
        // With neither extra there is nothing to pay, so the activity closes. One extra is enough
        // to go on.
        if (product == null && args == null) {
            ToastHelper.show(R.string.param_error);
            finish();
            return;
        }
        // The dialog stays up until the order request fails or onResp runs.
        loadingDialog.show();
        if (product != null) {
            // Request prepay data from the server first, then hand it to WeChat
            WalletManager.createOrder(product.productId, "wxpay", 1, null, null).subscribe(new BaseSingleObserver<PrepayResult>() {
                @Override
                public void onError(String error) {
                    // The order failed, so no PayReq is sent and the activity closes.
                    loadingDialog.dismiss();
                    ToastHelper.show(R.string.pay_failed);
                    WXPayEntryActivity.this.finish();
                }

                @Override
                public void onSuccess(PrepayResult result) {
                    // The api is built from the app id in the server response, which replaces any
                    // earlier instance held in the static field.
                    api = WXAPIFactory.createWXAPI(AppUtil.getContext(), result.payInfo.appId, true);
                    api.registerApp(result.payInfo.appId);
                    PayReq request = new PayReq();
                    PrepayResult.PayInfo payInfo = result.payInfo;
                    request.appId = payInfo.appId;
                    request.partnerId = payInfo.partnerId;
                    request.prepayId = payInfo.prepayId;
                    request.packageValue = payInfo.packageValue;
                    request.nonceStr = payInfo.nonceStr;
                    request.timeStamp = payInfo.timeStamp;
                    request.sign = payInfo.sign;
                    api.sendReq(request);
                }
            });
        } else {
            // On this path there is no server call; every prepay field comes straight from the
            // intent extras.
            api = WXAPIFactory.createWXAPI(AppUtil.getContext(), args.appId, true);
            api.registerApp(args.appId);
            PayReq request = new PayReq();
            request.appId = args.appId;
            request.partnerId = args.partnerId;
            request.prepayId = args.prepayId;
            request.packageValue = args.packageValue;
            request.nonceStr = args.nonceStr;
            request.timeStamp = args.timeStamp;
            request.sign = args.sign;
            api.sendReq(request);
        }
    }

    @Override
    public void init() {
        // Created before the handleIntent branch because onResp dismisses it even when the result
        // arrives through init.
        loadingDialog = new LoadingDialog(this);
        // handleIntent returns true when it has recognized the intent and dispatched it to this
        // handler, so pay() is skipped.
        if (api != null && api.handleIntent(getIntent(), this)) {
            return;
        }
        pay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field means a later instance whose api is still null goes straight to
        // pay().
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no api there is nothing to route the intent through, so the activity just closes.
        if (api != null) {
            api.handleIntent(intent, this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        ToastUtil.log("onPayFinish, errCode = %s", errCode);
        // Only pay responses get a toast; any other type is only followed by dismissing the dialog
        // and finishing.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastHelper.show(R.string.pay_success);
                    Intent intent = new Intent(this, ChargeCoinActivity.class);
                    // CLEAR_TOP removes activities above an existing ChargeCoinActivity in the
                    // task instead of stacking a new one on top.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastHelper.show(R.string.pay_cancel);
                    break;
                default:
                    ToastHelper.show(R.string.pay_failed);
                    break;
            }
        }
        // Runs for every response type and code, so each result closes this activity.
        loadingDialog.dismiss();
        finish();
    }
}
