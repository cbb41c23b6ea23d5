/*
 * A guessing-game message payload with one integer. The constructor fixes the attachment type to
 * Guess; parseData reads the value from JSON and packData writes it back under the same key.
 */
package com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息，value: 1 石头 2 剪刀 3 布
 */
public class GuessAttachment extends CustomAttachment {

    public int value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    public void parseData(JSONObject data) {
        // getIntValue yields 0 when the key is missing, which is not one of the three documented
        // values.
        value = data.getIntValue("value");
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value);
        return data;
    }
}
