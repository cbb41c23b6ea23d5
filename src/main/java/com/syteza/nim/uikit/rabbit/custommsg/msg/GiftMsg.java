/*
 * Payload for the gift command in a flatter shape than GiftChatMsg, with sender id and
 * FromUserinfo profile, a recipient id list, a count and a nested Gift. Gift.from builds that
 * nested part from the model-layer class of the same simple name.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftMsg extends BaseCustomMsg {
    @SerializedName("forward")
    public String forward;

    @SerializedName("from")
    public String from;

    @SerializedName("from_userinfo")
    public FromUserinfo fromUserinfo;

    @SerializedName("gift")
    public Gift gift;

    @SerializedName("number")
    public int number;

    @SerializedName("to")
    public List<String> to;

    public GiftMsg() {
        super("gift");
    }

    public static class Gift implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("price")
        public int price;

        @SerializedName("src")
        public String src;

        /**
         * The argument must be non-null; id, name, price and src are copied over as they are.
         */
        public static Gift from(com.dalretec.modellib.data.model.gift.Gift gift) {
            Gift gift1 = new Gift();
            gift1.id = gift.id;
            gift1.name = gift.name;
            gift1.price = gift.price;
            gift1.src = gift.src;
            return gift1;
        }
    }
}
