package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 私聊皮肤（亲密度等级）
 */
public class ChatShellInfo implements Serializable {
    public String name;
    public String icon;
    public String target;
    public String content;
    public int count;
}
