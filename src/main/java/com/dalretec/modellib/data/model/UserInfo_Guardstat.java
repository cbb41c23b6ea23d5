package com.dalretec.modellib.data.model;

import io.realm.AYuvWp6O_2;
import io.realm.internal.N67EOc_2;
import io.realm.wwEg6wc_2;

import nJY0PfP9A.GJjJ_2;

/**
 * follows and funs are Strings while guardme and iguard are ints, so the first two need parsing
 * before arithmetic and may be null; the ints read 0 when unset.
 */
public class UserInfo_Guardstat extends AYuvWp6O_2 implements wwEg6wc_2 {

    @GJjJ_2("follows")
    public String follows; // 关注数

    @GJjJ_2("funs")
    public String funs; // 粉丝数

    @GJjJ_2("guardme")
    public int guardme; // 守护他的人数

    @GJjJ_2("iguard")
    public int iguard; // 他守护的人数


    public UserInfo_Guardstat() {
        if (this instanceof N67EOc_2) {
            ((N67EOc_2) this).eOYA1rVL4();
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
