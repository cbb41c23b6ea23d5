/*
 * Route action that turns a checkout link's query into a Product and opens the payment-method
 * screen for it.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;
import com.dalretec.modellib.data.model.Product;

/**
 * mimilive://checkout?productid=…&title=…&price=…：选择支付方式购买该商品（参数即 Product 的字段）
 */
public class CheckoutAction extends RouteAction {

    public CheckoutAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 productid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        // Reads the query from uri directly, so uri itself must not be null.
        return TextUtils.isEmpty(uri.getQueryParameter("productid")) ? null : new CheckoutAction(activity, uri);
    }

    @Override
    public void execute() {
        Product product = params(uri, Product.class);
        // 下单按 id 找商品：链接只带 productid
        product.id = product.productId;
        Navigator.openSelectChargeWay(activity, product);
    }
}
