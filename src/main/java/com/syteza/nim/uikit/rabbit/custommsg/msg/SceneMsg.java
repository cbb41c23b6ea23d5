/*
 * Sends a scene string under ENTER_SCENE. SceneEnum.getEnum turns that string into a constant and
 * treats unknown values as CHAT.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: ENTER_SCENE
 * 描述: 客户端client->client进入场景(聊天中/用户个人详情页)
 */
public class SceneMsg extends BaseCustomMsg {
    @SerializedName("scene")
    public String scene;

    /**
     * {@link SceneEnum}
     */
    public SceneMsg() {
        super("ENTER_SCENE");
    }
}
