/*
 * Loads what the coin-charging screen needs in one pass. The wallet account, product list, pay
 * config and balance are fetched together and merged into one ChargeCoinData, which is handed to
 * the view. A stored flag decides whether the first three sources may read cached data; getBalance
 * takes no such flag. The subscription is registered through the base presenter's addSubscribe,
 * and errors reach the view as tip messages.
 */
package com.syteza.apppublicmodule.mvp.presenter;

import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.Product;
import com.syteza.apppublicmodule.mvp.view.ChargeCoinMvpView;

import lib.common.core.ui.mvp.base.BasePresenter;
import app.data.net.api.AccountManager;
import common.model.lib.repository.WalletManager;
import common.model.lib.entity.ChargeCoinData;
import common.model.lib.entity.response.Balance;
import common.model.lib.entity.response.PayConfig;
import app.data.model.WalletAccount;
import app.http.rx.ToastSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Function4;

import java.util.List;

public class ChargeCoinPresenter extends BasePresenter<ChargeCoinMvpView> {

    public ChargeCoinPresenter(ChargeCoinMvpView mView) {
        super(mView);
    }

    public void loadData() {
        // READ_CACHE defaults to false when no value is stored, so the first three sources are
        // then asked for non-cached data.
        boolean localData = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false);
        // A failure of any source reaches the subscriber, which shows it as a tip
        Flowable<ChargeCoinData> flowable = Flowable.zip(
                WalletManager.getWalletAccount(localData),
                WalletManager.getProducts(localData),
                AccountManager.getPayConfig(101, localData),
                WalletManager.getBalance(),
                new Function4<WalletAccount, List<Product>, PayConfig, Balance, ChargeCoinData>() {
                    @Override
                    public ChargeCoinData apply(WalletAccount wallet, List<Product> products, PayConfig config, Balance balance) throws Exception {
                        // zip calls this only after each of the four sources has emitted one item;
                        // a source that never emits means the view never gets data.
                        ChargeCoinData data = new ChargeCoinData();
                        data.account = wallet;
                        data.products = products;
                        data.config = config;
                        // Only the numeric amount of the balance is kept, not the Balance object
                        // itself.
                        data.balance = balance.amount;
                        return data;
                    }
                }
        );
        addSubscribe(flowable.subscribeWith(new ToastSubscriber<ChargeCoinData>() {
            @Override
            public void onError(String message) {
                mView.onTipMsg(message);
            }

            @Override
            public void onSafeNext(ChargeCoinData data) {
                // The base subscriber's handling runs before the view receives the merged data.
                super.onSafeNext(data);
                mView.loadDataSuccess(data);
            }
        }));
    }

}
