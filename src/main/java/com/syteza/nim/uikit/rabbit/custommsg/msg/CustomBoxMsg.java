/*
 * Gson-mapped box payload with cmd fixed to CUSTOM_BOX, which has the same value as
 * CommonTextMsg.ExtType.CUSTOM_BOX. It carries a code and an error dialog.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

/**
 * 宝箱
 */
public class CustomBoxMsg extends BaseCustomMsg {
    @SerializedName("code")public String code;
    @SerializedName("data_err")public ErrorDialogInfo errorDialogInfo;

    public CustomBoxMsg() {
        super(CustomMsgType.CUSTOM_BOX);
    }
}
