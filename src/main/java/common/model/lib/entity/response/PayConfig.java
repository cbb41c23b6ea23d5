package common.model.lib.entity.response;

import com.dalretec.modellib.data.model.PayListBean;

import java.util.List;

/**
 * 某个场景可用的支付方式
 */
public class PayConfig {
    public List<PayListBean> payList;
}
