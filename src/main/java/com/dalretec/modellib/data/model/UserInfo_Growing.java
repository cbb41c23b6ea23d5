package com.dalretec.modellib.data.model;

import io.realm.AYuvWp6O_2;
import io.realm.g1qNgLktf_2;
import io.realm.internal.N67EOc_2;

import nJY0PfP9A.GJjJ_2;

/**
 * One growth entry inside UserInfo.growing; UserInfo.cascadeDelete removes the whole list at once
 * through Ffwe.
 */
public class UserInfo_Growing extends AYuvWp6O_2 implements g1qNgLktf_2 {
    // 等级名称
    @GJjJ_2("name")
    public String name;
    // 当前值
    @GJjJ_2("value")
    public int    value;
    // 等级图标
    @GJjJ_2("src")
    public String src;
    @GJjJ_2("label")
    public String label;
    @GJjJ_2("level")
    public int    level;
    /**
     * width and height are plain ints and stay 0 when not set, so sizing the icon from them gives
     * zero.
     */
    @GJjJ_2("width")
    public int    width;
    @GJjJ_2("height")
    public int    height;

    public UserInfo_Growing() {
        if (this instanceof N67EOc_2) {
            ((N67EOc_2) this).eOYA1rVL4();
        }
    }

    /**
     * Sets only label; name and src stay null, and value, level, width and height stay 0.
     */
    public UserInfo_Growing(String label) {
        if (this instanceof N67EOc_2) {
            ((N67EOc_2) this).eOYA1rVL4();
        }
        realmSet$label(label);
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public int realmGet$value() {
        return value;
    }

    public void realmSet$value(int value) {
        this.value = value;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$label(String label) {
        this.label = label;
    }

    public int realmGet$width() {
        return width;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }

    public int realmGet$height() {
        return height;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }
}
