/*
 * Gson-mapped text payload whose cmd is always TEXT, with text_ext telling its kinds apart. datas
 * has a type parameter T, which Gson can fill with the real type only when given the full generic
 * type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

/**
 * 文本消息
 */
public class CommonTextMsg<T>extends BaseCustomMsg {
    public interface ExtType{
        String EXT = "text_ext";
        String GREET = "say_hello";
        String REPLY = "reply_hello";
        String INVITE_CLUB = "invite_club";
        String SHOUYE_AUDIO = "shouye_audio";
        String SIXINJ_AUDIO = "sixin_audio";
        String SIXIN_TEXT = "sixin_text";
        /**
         * This value equals CustomMsgType.LIVE_DICE, but it goes in text_ext rather than cmd, so
         * getItemType still returns 0 for these messages.
         */
        String LIVE_DICE = "LIVE_DICE";
        String SHOUYE_TEXT = "shouye_text";
        String FACE_DETECTION = "face_detection";
        String PRIZE_BOX = "random_box";
        String ROOM_TEXT = "room_text";
        String CUSTOM_BOX = "CUSTOM_BOX";
    }

    @SerializedName("code")public String code;
    @SerializedName("msg")public String msg;
    @SerializedName("datas")public T datas;
    @SerializedName("data_err")public ErrorDialogInfo errorDialogInfo;
    @SerializedName("text_ext")public  String text_ext;//供客户端区分自定义文本消息的类型
    @SerializedName ("duration") public  String duration;

    public CommonTextMsg() {
        super(CustomMsgType.TEXT);
    }

}
