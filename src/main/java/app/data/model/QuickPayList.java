/*
 * Gson model holding one scene's payment channels; AccountManager.getPayConfig copies payList into
 * a new PayConfig.
 */
package app.data.model;

import com.dalretec.modellib.data.model.PayListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 某个场景的支付通道列表
 */
public class QuickPayList {
    @SerializedName("pay_list")
    public List<PayListBean> payList;
}
