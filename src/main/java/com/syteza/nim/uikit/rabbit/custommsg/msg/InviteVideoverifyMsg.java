/*
 * Payload for invite_videoverify carrying a single user id under the JSON key userid.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

public class InviteVideoverifyMsg extends BaseCustomMsg {
    @SerializedName("userid")
    public String userid;

    public InviteVideoverifyMsg() {
        super("invite_videoverify");
    }
}
