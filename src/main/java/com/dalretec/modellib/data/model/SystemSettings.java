/*
 * Holds the user's settings record, which Gson fills from JSON and which can be stored in Realm.
 * The constructor sets _id to 1, and _id is not mapped from any named JSON key. The accessors only
 * return or assign the matching fields.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.SystemSettingsRealmProxyInterface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemSettings extends RealmObject implements SystemSettingsRealmProxyInterface {


    @Expose
    public long _id;

    //消息接收
    @SerializedName("msgaccept")
    public int msgaccept;

    //语音/视频接听
    @SerializedName("callaccept")
    public int callaccept;

    /**
     * msgcharge and junior are int flags taken as they come; nothing here checks their range, and
     * a missing key gives 0.
     */
    @SerializedName("msgcharge")
    public int msgcharge;

    @SerializedName("userid")
    public String userid;

    @SerializedName("junior")
    public int junior;

    /**
     * is_say_hello is kept as a string, unlike the int flags above.
     */
    @SerializedName("is_say_hello")
    public String is_say_hello;

    /**
     * Every instance built through this constructor, including one Gson creates through it, gets
     * _id 1. All such records therefore share the same id value.
     */
    public SystemSettings(){
        realmSet$_id(1);
    }

    /**
     * The accessors only return or assign fields; _id can still be changed later through
     * realmSet$_id.
     */
    @Override
    public long realmGet$_id() {
        return _id;
    }

    @Override
    public int realmGet$callaccept() {
        return callaccept;
    }

    @Override
    public String realmGet$is_say_hello() {
        return is_say_hello;
    }

    @Override
    public int realmGet$junior() {
        return junior;
    }

    @Override
    public int realmGet$msgaccept() {
        return msgaccept;
    }

    @Override
    public int realmGet$msgcharge() {
        return msgcharge;
    }

    @Override
    public String realmGet$userid() {
        return userid;
    }

    @Override
    public void realmSet$_id(long value) {
        this._id = value;
    }

    @Override
    public void realmSet$callaccept(int value) {
        this.callaccept = value;
    }

    @Override
    public void realmSet$is_say_hello(String value) {
        this.is_say_hello = value;
    }

    @Override
    public void realmSet$junior(int value) {
        this.junior = value;
    }

    @Override
    public void realmSet$msgaccept(int value) {
        this.msgaccept = value;
    }

    @Override
    public void realmSet$msgcharge(int value) {
        this.msgcharge = value;
    }

    @Override
    public void realmSet$userid(String value) {
        this.userid = value;
    }
}
