/*
 * Treasure box payload carried in a message. boxid, title and icon are all plain Strings.
 */
package com.dalretec.modellib.data.model.msg;

import java.io.Serializable;

/**
 * 宝箱（text_ext = random_box）
 */
public class RandomBoxData implements Serializable {
    public String boxid;
    public String title;
    public String icon;
}
