/*
 * Holds a team message's content string together with a ChatRequest_SendMsg object, mapped by Gson
 * and storable in Realm.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.TeamMsgContentInfoRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class TeamMsgContentInfo extends RealmObject implements TeamMsgContentInfoRealmProxyInterface {

    /**
     * A non-primitive field of a RealmObject is stored as a link, so ChatRequest_SendMsg must
     * itself be a Realm model type.
     */
    @SerializedName("send_msg")
    public ChatRequest_SendMsg sendMsg;

    @SerializedName("content")
    public String content;

    /**
     * The accessors below only return or assign the two fields.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public ChatRequest_SendMsg realmGet$sendMsg() {
        return sendMsg;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public void realmSet$sendMsg(ChatRequest_SendMsg value) {
        this.sendMsg = value;
    }

}
