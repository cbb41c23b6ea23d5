/*
 * Starts WeChat pay from arguments carried in the link. Only prepayid is checked in create; every
 * other query parameter is copied into WxpayArgs by RouteAction.params, so parameters absent from
 * the link leave those fields at their defaults.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;
import com.dalretec.modellib.data.model.WxpayArgs;

/**
 * mimilive://makepayment?appid=…&prepayid=…：用服务器生成的微信支付参数付款（参数即 WxpayArgs 的字段）
 */
public class MakePaymentAction extends RouteAction {

    public MakePaymentAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 prepayid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("prepayid")) ? null : new MakePaymentAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openWxPay(activity, params(uri, WxpayArgs.class));
    }
}
