/*
 * Lets AitManager insert or delete text in the input box it watches.
 */
package com.syteza.nim.uikit.business.ait;

/**
 * AitManager 改动输入框文字时回调输入框
 */
public interface AitTextChangeListener {

    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
