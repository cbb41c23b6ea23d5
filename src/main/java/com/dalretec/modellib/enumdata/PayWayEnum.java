package com.dalretec.modellib.enumdata;

import android.text.TextUtils;

import com.syteza.modellib.R;

/**
 * @说明:充值途径枚举描述
 */
public enum PayWayEnum {

    /**
     * code matches declaration order (0, 1, 2). value is the wire string that fromValue matches.
     */
    WxPay(0, "wxpay", R.string.pay_by_weixin, R.mipmap.ic_weixin),//微信0
    AliPay(1, "alipay", R.string.pay_by_zfb, R.mipmap.ic_zfb),//支付宝
    HwPay(2, "huaweipay", R.string.pay_by_hw, R.mipmap.ic_hw_pay);//华为

    private PayWayEnum(int code, String value, int nameResId, int iconResId) {
        this.nameResId = nameResId;
        this.code =code;
        this.iconResId = iconResId;
        this.value = value;
    }

    public int nameResId;
    public int iconResId;
    public int code;
    public String value;

    /**
     * Null or empty input returns null, as does any string that is not an exact, case-sensitive
     * match. For example, "WXPAY" gives null.
     */
    public static PayWayEnum fromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (PayWayEnum m : PayWayEnum.values()) {
            if (value.equals(m.getValue())) {
                return m;
            }
        }
        return null;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

}
