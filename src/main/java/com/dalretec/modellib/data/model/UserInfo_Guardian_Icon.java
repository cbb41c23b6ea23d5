package com.dalretec.modellib.data.model;

import io.realm.AYuvWp6O_2;
import io.realm.g36Wlr0MY_2;
import io.realm.internal.N67EOc_2;

import nJY0PfP9A.GJjJ_2;

/**
 * Referenced by UserInfo_Guardian.icon and by UserInfo.guardian_icon_url; only the first is
 * removed by a cascade delete. w and h stay 0 until set.
 */
public class UserInfo_Guardian_Icon extends AYuvWp6O_2 implements g36Wlr0MY_2 {

    @GJjJ_2("url")
    public String url; // 图标的 url

    @GJjJ_2("w")
    public int w; // 图标的宽度

    @GJjJ_2("h")
    public int h; // 图标的高度

    public UserInfo_Guardian_Icon() {
        if (this instanceof N67EOc_2) {
            ((N67EOc_2) this).eOYA1rVL4();
        }
    }


    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public int realmGet$w() {
        return w;
    }

    public void realmSet$w(int w) {
        this.w = w;
    }

    public int realmGet$h() {
        return h;
    }

    public void realmSet$h(int h) {
        this.h = h;
    }
}
