/*
 * WebView subclass that turns on JavaScript in its settings as soon as it is constructed.
 */
package cn.cyrovan.chatll.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * 内嵌网页视图：MainModuleBridge.getBrowView 和 BrowserActivity 用它加载网页
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
