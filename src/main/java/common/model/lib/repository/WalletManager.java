package common.model.lib.repository;

import android.os.Build;

import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.net.ApiGenerator;

import java.util.List;

import app.api.PayApi;
import app.data.model.OrderResult;
import app.data.model.PrepayResult;
import app.data.model.ShopItems;
import app.data.model.WalletAccount;
import app.http.rx.ResponseTransformer;
import common.model.lib.entity.response.Balance;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import lib.model.data.domain.entity.PayOrderInfo;

/**
 * 钱包：我的账户、充值商品、余额和下单（PayApi）；账户和商品在内存里留一份，读缓存时先用它
 */
public class WalletManager {

    public static WalletAccount account;
    public static List<Product> products;

    /**
     * 我的账户；localData 为 true 且有缓存时直接用缓存
     */
    public static Flowable<WalletAccount> getWalletAccount(boolean localData) {
        if (localData && account != null) {
            return Flowable.just(account);
        }
        return requestMyAccount().doOnSuccess(new Consumer<WalletAccount>() {
            @Override
            public void accept(WalletAccount result) {
                account = result;
            }
        }).toFlowable();
    }

    /**
     * 充值商品列表；localData 为 true 且有缓存时直接用缓存
     */
    public static Flowable<List<Product>> getProducts(boolean localData) {
        if (localData && products != null) {
            return Flowable.just(products);
        }
        return ApiGenerator.createService(PayApi.class)
                .getShopItems(100, 0, Build.MANUFACTURER)
                .compose(ResponseTransformer.<ShopItems>getInstance(ShopItems.class))
                .map(new Function<ShopItems, List<Product>>() {
                    @Override
                    public List<Product> apply(ShopItems items) {
                        products = items.data;
                        return items.data;
                    }
                }).toFlowable();
    }

    /**
     * 当前余额，取自我的账户
     */
    public static Flowable<Balance> getBalance() {
        return requestMyAccount().map(new Function<WalletAccount, Balance>() {
            @Override
            public Balance apply(WalletAccount result) {
                Balance balance = new Balance();
                balance.amount = result.balance;
                return balance;
            }
        }).toFlowable();
    }

    /**
     * 下单，返回支付宝等用的订单串
     */
    public static Single<PayOrderInfo> pay(String productId, String payMode, int quantity, String cardPwd, String cardNo) {
        return order(productId, payMode, quantity, cardPwd, cardNo).map(new Function<OrderResult, PayOrderInfo>() {
            @Override
            public PayOrderInfo apply(OrderResult result) {
                PayOrderInfo info = new PayOrderInfo();
                info.payUrl = result.payUrl;
                return info;
            }
        });
    }

    /**
     * 下单，返回微信支付的预支付参数
     */
    public static Single<PrepayResult> createOrder(String productId, String payMode, int quantity, String cardPwd, String cardNo) {
        return order(productId, payMode, quantity, cardPwd, cardNo).map(new Function<OrderResult, PrepayResult>() {
            @Override
            public PrepayResult apply(OrderResult result) {
                PrepayResult prepay = new PrepayResult();
                prepay.payInfo = result.payInfo;
                return prepay;
            }
        });
    }

    private static Single<OrderResult> order(String productId, String payMode, int quantity, String cardPwd, String cardNo) {
        return ApiGenerator.createService(PayApi.class)
                .createOrder(productId, payMode, quantity, cardPwd, cardNo)
                .compose(ResponseTransformer.<OrderResult>getInstance(OrderResult.class));
    }

    private static Single<WalletAccount> requestMyAccount() {
        return ApiGenerator.createService(PayApi.class)
                .getMyAccount("gold")
                .compose(ResponseTransformer.<WalletAccount>getInstance(WalletAccount.class));
    }

    /**
     * 本地缓存的钱包（没有时为空钱包）
     */
    public static WalletAccount getAccount() {
        if (account == null) {
            account = new WalletAccount();
        }
        return account;
    }

    public static void saveAccount(WalletAccount walletAccount) {
        account = walletAccount;
    }

    public static void updateGold(int gold) {
        getAccount().balance = gold;
    }

    public static Single<WalletAccount> requestAccount() {
        return requestMyAccount();
    }
}
