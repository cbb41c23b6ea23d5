/*
 * Payload for redpacket_normal with the sender's avatar and nickname, a description, money as a
 * string, the packet id and a scene. toRedpacket copies five of these into a
 * UserUpdateResp.Redpacket.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.UserUpdateResp;

/**
 * CommandType: redpacket_normal
 * 描述: 红包由自定义notification推送，点击后跳转至抢红包
 */

public class RedPacketMsg extends BaseCustomMsg {

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("description")
    public String description;

    @SerializedName("money")
    public String money;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("redpacket_id")
    public String redpacketId;

    @SerializedName("scene")
    public String scene;
    public RedPacketMsg() {
        super("redpacket_normal");
    }

    /**
     * scene is not carried over. The new Redpacket gets only the id, avatar, nickname, description
     * and money, and money stays as text.
     */
    public UserUpdateResp.Redpacket toRedpacket(){
        UserUpdateResp.Redpacket redpacket = new UserUpdateResp.Redpacket();
        redpacket.redpacketId = redpacketId;
        redpacket.avatar = avatar;
        redpacket.nickname = nickname;
        redpacket.description = description;
        redpacket.money = money;
        return redpacket;
    }
}
