package net.belrobex.library.app;

import android.app.Activity;

/**
 * 类说明: WebView 的 JS 接口基类; 子类用 @JavascriptInterface 声明页面可调用的方法,
 * 由 BaseWebActivity 通过 addJavascriptInterface 注入
 */
public class BaseJavascript {

    protected Activity activity;

    public BaseJavascript(Activity activity) {
        this.activity = activity;
    }
}
