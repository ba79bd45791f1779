/*
 * Stand-in for the share service's client SDK (not served): the activity that the chat app calls back after a share.
 * No chat app is reachable here, so there is no callback to handle: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信回调页
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
