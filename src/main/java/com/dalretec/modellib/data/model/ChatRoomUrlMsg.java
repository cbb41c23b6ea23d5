/*
 * One text segment of a tip, together with its url.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 带链接的提示文字中的一段
 */
public class ChatRoomUrlMsg implements Serializable {
    public String text;
    public String url;
}
