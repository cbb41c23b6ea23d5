/*
 * Catch-all attachment that keeps the data object as raw JSON text and reparses it when packing.
 */
package com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {
    public String content; // 默认自定义消息的文本内容

    public DefaultCustomAttachment() {
        // Type is always 0, so toJson writes type 0 whatever code was parsed.
        super(0);
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    public JSONObject packData() {
        JSONObject object = null;
        try {
            // If content does not parse, the error is swallowed and null is returned, so
            // CustomAttachParser.packData leaves out the data key.
            object = JSON.parseObject(content);
        } catch (Exception e) {
        }
        return object;
    }

    public String getContent() {
        return content;
    }
}
