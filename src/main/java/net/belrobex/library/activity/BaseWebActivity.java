package net.belrobex.library.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import net.belrobex.library.widget.web.WVJBWebView;
import net.belrobex.pullrefresh.PullToRefreshBase;

import com.minevex.teacher.R;

/**
 * 类说明: 网页 Activity 基类
 * <p>
 * 子类的布局中需要 id 为 pullWebView 的 WVJBWebView. initView 中取得 pullWebView 并注入 JS 接口
 * (getJavascriptClass, 页面中的名字为 {@link #JS_NAME}), business 中加载 getLoadUrl().
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * JS 接口在页面中的名字
     */
    public static final String JS_NAME = "android";

    protected WVJBWebView pullWebView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        pullWebView = (WVJBWebView) findViewById(R.id.pullWebView);
        WebSettings settings = pullWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        Object javascriptClass = getJavascriptClass();
        if (javascriptClass != null) {
            pullWebView.addJavascriptInterface(javascriptClass, JS_NAME);
        }
    }

    @Override
    public void business() {
        pullWebView.loadUrl(getLoadUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pullWebView != null) {
            pullWebView.destroy();
        }
    }

    /**
     * 刷新模式 (网页不在下拉容器中, 目前只支持 DISABLED)
     */
    public abstract PullToRefreshBase.Mode getWebViewMode();

    /**
     * 要加载的地址
     */
    public abstract String getLoadUrl();

    /**
     * 注入页面的 JS 接口对象 (BaseJavascript 的子类)
     */
    public abstract Object getJavascriptClass();
}
