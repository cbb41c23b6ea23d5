/*
 * Result of creating an order; it holds only the payment order string.
 */
package lib.model.data.domain.entity;

/**
 * 下单结果；支付宝用 payUrl（订单串）拉起支付
 */
public class PayOrderInfo {
    public String payUrl;
}
