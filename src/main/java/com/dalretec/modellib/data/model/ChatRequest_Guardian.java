/*
 * Guardian state of the chat partner: score, guard button texts and the current ChatShellInfo
 * skin.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 聊天对象的守护信息
 */
public class ChatRequest_Guardian implements Serializable {
    public int guardScore;
    // 0: 还不是守护
    public int guardStatus;
    public String guardDesc;
    public String guardBtnText;
    public ChatShellInfo shell;
}
