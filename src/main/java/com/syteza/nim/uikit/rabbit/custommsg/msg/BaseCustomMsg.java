/*
 * Root of the Gson-mapped custom messages. Each subclass fixes or receives a cmd, toJson picks the
 * wire shape from it, and getItemType maps it to a list row type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lib.json.core.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *  自定义消息
 * "cmd" -> "xxx"
 *  "info" -> "xxx"//根据cmd区分 返回的信息
 */
public abstract class  BaseCustomMsg implements MsgAttachment, MultiItemEntity {
    public static final String TYPE = "type";
    public static final String INFO = "info";
    public static final int DEFAULT_TYPE = 100;

    @SerializedName("cmd") public String cmd;
    public BaseCustomMsg(String cmd) {
        this.cmd = cmd;
    }
    @Override
    public String toJson(boolean b) {

        String json = null;
        // A cmd of "gift" or "chatroom_top" serializes the object bare. Any other cmd, null
        // included, goes to the wrapper branch; for example "endcall" gives
        // {"type":100,"info":{...}}.
        if ("gift".equals(cmd)||"chatroom_top".equals(cmd)){
            json = new GsonHelper().toJson(this);
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put(TYPE, DEFAULT_TYPE);

            map.put(INFO,this);
            json = new GsonHelper().toJson(map);
        }

        return json;
    }

    @Override
    public int getItemType() {
        int itemType;
        // Only an exact LIVE_DICE cmd gives row type 1; everything else gives 0.
        if ("LIVE_DICE".equals(cmd)) {
            itemType = 1;
        }else{
            itemType = 0;
        }
        return itemType;
    }
}
