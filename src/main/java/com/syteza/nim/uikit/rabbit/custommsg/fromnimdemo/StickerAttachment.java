/*
 * A sticker message payload made of two strings. The constructor fixes the attachment type to
 * Sticker, and parseData and packData map both fields to and from JSON under matching keys.
 */
package com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息：贴图目录与名称
 */
public class StickerAttachment extends CustomAttachment {

    public String catalog;
    public String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    @Override
    public void parseData(JSONObject data) {
        // A missing key leaves the field null, and packData then writes that null back out.
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
