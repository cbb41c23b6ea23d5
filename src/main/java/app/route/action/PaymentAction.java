/*
 * Opens the coin charging page. No parameter is read, so create keeps a null uri and execute needs
 * only the activity held by RouteAction.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import app.navigation.Navigator;

/**
 * mimilive://payment：打开充值金币
 */
public class PaymentAction extends RouteAction {

    public PaymentAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    public static RouteAction create(Activity activity) {
        return new PaymentAction(activity, null);
    }

    @Override
    public void execute() {
        Navigator.openChargeCoin(activity);
    }
}
