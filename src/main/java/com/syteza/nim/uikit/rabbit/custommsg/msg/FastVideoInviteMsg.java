/*
 * Gson-mapped payload for the video_joinroom_invite command, with each field bound to its JSON key
 * by @SerializedName. The class is Serializable, so a whole instance can be passed between
 * components.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

import java.io.Serializable;

public class FastVideoInviteMsg extends BaseCustomMsg implements Serializable {
    public FastVideoInviteMsg() {
        super("video_joinroom_invite");
    }

    @SerializedName("channelid")
    public String channelid;

    @SerializedName("room_name")
    public String room_name;

    @SerializedName("type")
    public String type;

    @SerializedName("caller")
    public MsgUserInfo caller;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("msg")
    public String msg;

    /**
     * Interface fields are implicitly public static final, so VALID and INVALID are compile-time
     * constants inlined wherever they are used.
     */
    public interface TypeConstants {
        String VALID = "video_supei_valid";
        String INVALID = "video_supei_invalid";
    }
}
