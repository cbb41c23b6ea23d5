/*
 * Turns attachment JSON of the form {"type":n,"data":{...}} into a CustomAttachment, and builds
 * that form back. parse reads type and picks GuessAttachment, StickerAttachment or
 * DefaultCustomAttachment. It then hands the data object to fromJson. packData is what
 * CustomAttachment.toJson calls to wrap a subclass's payload.
 */
package com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing type key makes unboxing throw, and parse returns null because the catch
            // below swallows the error.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            if (type==CustomAttachmentType.Guess) {
                attachment = new GuessAttachment();
            } else if (type==CustomAttachmentType.Sticker){
                attachment = new StickerAttachment();
            }
            else{
                attachment = new DefaultCustomAttachment();
            }

            attachment.fromJson(data);
        } catch (Exception e) {
        }

        // If fromJson throws, the attachment built above is still returned, holding whatever
        // fields were set before the error.
        return attachment;
    }

    /**
     * With null data the result has only the type key; for example packData(3, null) gives
     * {"type":3}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
