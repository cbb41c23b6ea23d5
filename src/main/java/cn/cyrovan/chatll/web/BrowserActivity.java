/*
 * Fills the whole activity with a BrowserView. It loads the url extra and uses the title extra as
 * the window title. isSpecial reads the KEY_IS_SPECIAL extra each time it is called.
 */
package cn.cyrovan.chatll.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 网页页：Navigator.openBrowserWithAction 打开，extras 为 url、title、useWebTitle、KEY_IS_SPECIAL、goBackCustomAction
 */
public class BrowserActivity extends Activity {

    public BrowserView browserView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        browserView = new BrowserView(this);
        setContentView(browserView);
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the view blank and loads nothing.
        if (!TextUtils.isEmpty(url)) {
            browserView.loadUrl(url);
        }
    }

    /**
     * 支付等特殊网页（KEY_IS_SPECIAL），支付宝回调据此处理
     */
    public boolean isSpecial() {
        return getIntent().getBooleanExtra("KEY_IS_SPECIAL", false);
    }
}
