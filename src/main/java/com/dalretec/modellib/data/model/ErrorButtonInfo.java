/*
 * Serializable payload that pairs a message with one ButtonInfo.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 202 错误：提示文案与一个按钮
 */
public class ErrorButtonInfo implements Serializable {

    public String content;

    public ButtonInfo button;
}
