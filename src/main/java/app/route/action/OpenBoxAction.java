/*
 * Opens a random box named by boxid on the server and shows what it held. create returns null for
 * a missing or empty boxid, so no request is sent for it; the result arrives later through the
 * observer, not from execute.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.net.ApiGenerator;

import app.api.UserApi;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import app.navigation.Navigator;
import lib.base.common.utils.ToastHelper;

/**
 * mimilive://open_box?boxid=…：开启盲盒，打开开到的奖品
 */
public class OpenBoxAction extends RouteAction {

    public OpenBoxAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 boxid 时不请求
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("boxid")) ? null : new OpenBoxAction(activity, uri);
    }

    @Override
    public void execute() {
        // The service call is built and subscribed here; ResponseTransformer turns the raw
        // response into a RandomBoxPrizeResult before it reaches the observer.
        ApiGenerator.createService(UserApi.class)
                .openRandomBox(param("boxid"))
                .compose(ResponseTransformer.<RandomBoxPrizeResult>getInstance(RandomBoxPrizeResult.class))
                .subscribe(new BaseSingleObserver<RandomBoxPrizeResult>() {
                    @Override
                    public void onSuccess(RandomBoxPrizeResult result) {
                        Navigator.openRandomBoxPrize(activity, result);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure shows its message as a toast and opens no page.
                        ToastHelper.showText(msg);
                    }
                });
    }
}
