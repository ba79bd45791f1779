/*
 * A WebView with a two-way JavaScript bridge. After each page finishes loading, BRIDGE_JS is
 * evaluated to create window.WebViewJavascriptBridge, which sends page calls to the injected
 * BridgeInterface object. The native side answers by evaluating _handleCall or _handleResponse in
 * the page. Calls are matched to replies by string callback ids kept in a map on each side,
 * native_N here and js_N in the page. Any client given to setWebViewClient is wrapped, so
 * injection and the reset of known page handler names happen on every load.
 */
package net.belrobex.library.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 类说明: 带 JS 桥的 WebView.
 * 页面加载完后注入 window.WebViewJavascriptBridge (registerHandler / callHandler), 并执行页面放在
 * window.WVJBCallbacks 里的回调. 原生 registerHandler 的方法供页面调用, callHandler 调用页面注册的方法.
 * 两边传递的数据都是 JSON 文本: 原生 handler 收到的 data 与 callHandler 回调收到的 data 为 String
 * (没有数据时为 "null"); 原生回给页面的 JSONObject/JSONArray 作为对象, 其他值按字符串/数字传递.
 * 页面没有注册的方法不会回调, 可先用 isExist 判断.
 */
public class WVJBWebView extends WebView {

    /**
     * Global name under which BridgeInterface is exposed to the page; BRIDGE_JS calls its methods
     * through this name.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * The leading check makes injection a no-op if the bridge already exists, e.g. when
     * onPageFinished fires twice. Functions queued in window.WVJBCallbacks are then called with
     * the bridge and the queue deleted, before the ready event is sent. enc passes strings
     * unchanged, turns undefined or null into null, and JSON-stringifies other values.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function enc(d){return(d===undefined||d===null)?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;" + INTERFACE_NAME + ".onRegister(name);},"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var id='';if(cb){id='js_'+(++uid);callbacks[id]=cb;}"
            + INTERFACE_NAME + ".onCall(name,enc(data),id);},"
            + "_handleCall:function(name,data,id){var h=handlers[name];if(!h){return;}"
            + "h(data,function(r){" + INTERFACE_NAME + ".onResponse(id,enc(r));});},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}}"
            + "};"
            + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(q){for(var i=0;i<q.length;i++){q[i](window.WebViewJavascriptBridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    /**
     * Native handlers reached by page calls, keyed by name; registering the same name again
     * replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * Pending callbacks of native callHandler calls, keyed by callback id; each is removed on its
     * first reply, so a second reply with the same id is ignored.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * 当前页面注册过的 JS 方法名
     */
    private final Set<String> jsHandlers = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Moves bridge calls from the JavaScript interface thread to the main thread, where handlers
     * and evaluateJavascript run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Goes up by one for each callHandler with a callback and is never reset between pages.
     */
    private long uniqueId = 0;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // JavaScript must be on for both the injection and the bridge calls.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
        // Goes through the overridden setWebViewClient below, so a client is wrapped even if the
        // caller never sets one.
        setWebViewClient(new WebViewClient());
    }

    /**
     * 外部设置的 WebViewClient 被包一层, 以便页面加载完后注入 JS 桥
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // A null client is replaced by a default WebViewClient, so the wrapper always has a target
        // to forward to.
        super.setWebViewClient(new BridgeWebViewClient(client == null ? new WebViewClient() : client));
    }

    /**
     * 注册供页面调用的方法
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * 调用页面注册的方法; 页面回复时 callback 收到 JSON 文本
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        String callbackId = "";
        if (callback != null) {
            // With no callback the id stays empty, and a reply from the page then matches no
            // entry.
            callbackId = "native_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
        }
        // If the bridge is not yet injected, or the page has no handler of that name, nothing runs
        // and the callback is never called; isExist can be checked first.
        evaluateJavascript("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleCall("
                + JSONObject.quote(handlerName) + "," + toJs(data) + "," + JSONObject.quote(callbackId) + ");", null);
    }

    /**
     * 当前页面是否注册了名为 handlerName 的 JS 方法
     */
    public boolean isExist(String handlerName) {
        // Holds only names registered since the current page started, since onPageStarted clears
        // the set.
        return jsHandlers.contains(handlerName);
    }

    /**
     * JSON values, numbers and booleans are inlined as JavaScript literals, and anything else
     * becomes a quoted string of its toString; e.g. 5 gives 5, a JSONObject gives an object
     * literal, and the text a"b gives a quoted, escaped string.
     */
    private static String toJs(Object data) {
        if (data == null) {
            return "null";
        }
        if (data instanceof JSONObject || data instanceof JSONArray || data instanceof Number
                || data instanceof Boolean) {
            return data.toString();
        }
        return JSONObject.quote(data.toString());
    }

    private void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * 页面调用的原生接口 (在 JS 线程调用, 转到主线程处理)
     */
    private class BridgeInterface {

        @JavascriptInterface
        public void onRegister(String handlerName) {
            // Called on the bridge thread, not the main thread, which is why jsHandlers is a
            // synchronized set.
            jsHandlers.add(handlerName);
        }

        @JavascriptInterface
        public void onCall(final String handlerName, final String data, final String callbackId) {
            // Posted because WebView methods such as evaluateJavascript must be called on the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WVJBHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    // data is the page's enc output; when the page passed nothing it is null and
                    // becomes the text "null", so a native handler always gets a String.
                    handler.request(data == null ? "null" : data, new WVJBResponseCallback() {
                        @Override
                        public void callback(Object response) {
                            // An empty id means the page gave no callback, so the reply is
                            // dropped.
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            evaluateJavascript("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleResponse("
                                    + JSONObject.quote(callbackId) + "," + toJs(response) + ");", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void onResponse(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // remove makes each callback single-use.
                    WVJBResponseCallback callback = responseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.callback(data == null ? "null" : data);
                    }
                }
            });
        }
    }

    /**
     * 转发给外部的 WebViewClient, 并在页面开始时清空 JS 方法名, 加载完时注入 JS 桥
     */
    private class BridgeWebViewClient extends WebViewClient {

        private final WebViewClient client;

        BridgeWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This and the other overrides without extra steps pass the call unchanged to the
            // wrapped client.
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Names from the previous page are cleared, since the new page has to register its
            // handlers again.
            jsHandlers.clear();
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished load; BRIDGE_JS returns early if the bridge is already there.
            injectBridge();
            client.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
