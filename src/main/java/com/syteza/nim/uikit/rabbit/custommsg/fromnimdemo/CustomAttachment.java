/*
 * Base for attachments tagged with an int type. Subclasses fill parseData and packData, the parser
 * calls fromJson, and toJson wraps packData's result under that type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public abstract void parseData(JSONObject data);

    public abstract JSONObject packData();

    public void fromJson(JSONObject data) {
        // A null data object is skipped, so parseData never receives null.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }
}
