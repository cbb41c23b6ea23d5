/*
 * Gson model of the wallet reply; setGoldCoin writes the same balance field that Gson fills from
 * the balance key.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的账户（pay/myaccount.php）：余额、可用优惠券数和优惠券页的内部跳转
 */
public class WalletAccount {
    @SerializedName("balance")
    public int balance;
    @SerializedName("coupon_count")
    public String couponCount;
    @SerializedName("internal_tag")
    public String internalTag;

    // 金币余额
    public void setGoldCoin(int goldCoin) {
        this.balance = goldCoin;
    }
}
