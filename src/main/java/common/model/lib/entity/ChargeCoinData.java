package common.model.lib.entity;

import com.dalretec.modellib.data.model.Product;

import java.util.List;

import app.data.model.WalletAccount;
import common.model.lib.entity.response.PayConfig;
import lib.model.data.entity.bean.ActionInfo;
import lib.model.data.entity.bean.BannerInfo;

/**
 * 充值页一次加载的数据：账户、商品、支付配置、余额，以及可选的横幅和活动图
 */
public class ChargeCoinData {
    public WalletAccount account;
    public List<Product> products;
    public PayConfig config;
    public int balance;
    public BannerInfo banner;
    public ActionInfo action;
}
