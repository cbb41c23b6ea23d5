/*
 * A command message with one shell-info object, filled by Gson from "shellInfo". The constructor
 * fixes the type to UPDATE_SHELL.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ChatShellInfo;

/**
 * CommandType: update_qinmidu_level
 * 描述: 更新亲密度（皮肤）
 */
public class UpdateShellMsg extends BaseCustomMsg {

    @SerializedName("shellInfo")
    public ChatShellInfo shellInfo;

    public UpdateShellMsg() {
        super(CustomMsgType.UPDATE_SHELL);
    }
}
