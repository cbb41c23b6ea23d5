/*
 * Holds a user's guard counts, with follows and funs as strings and guardme and iguard as ints.
 * UserInfo.cascadeDelete deletes it outright, since it has no children of its own.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.UserInfo_GuardstatRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class UserInfo_Guardstat extends RealmObject implements UserInfo_GuardstatRealmProxyInterface {

    /**
     * follows and funs are text, so adding or comparing them as numbers needs parsing first, and a
     * missing key leaves null rather than 0.
     */
    @SerializedName("follows")
    public String follows; // 关注数

    @SerializedName("funs")
    public String funs; // 粉丝数

    /**
     * guardme and iguard read 0 when the key is absent.
     */
    @SerializedName("guardme")
    public int guardme; // 守护他的人数

    @SerializedName("iguard")
    public int iguard; // 他守护的人数


    public UserInfo_Guardstat() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String realmGet$follows() {
        return follows;
    }

    public void realmSet$follows(String follows) {
        this.follows = follows;
    }

    public String realmGet$funs() {
        return funs;
    }

    public void realmSet$funs(String funs) {
        this.funs = funs;
    }

    public int realmGet$guardme() {
        return guardme;
    }

    public void realmSet$guardme(int guardme) {
        this.guardme = guardme;
    }

    public int realmGet$iguard() {
        return iguard;
    }

    public void realmSet$iguard(int iguard) {
        this.iguard = iguard;
    }
}
