/*
 * Stand-in for the chat service's client SDK (not served): its network check, asked of Android's ConnectivityManager.
 */
package com.hyphenate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */
public class NetUtils {

    /**
     * 是否有可用网络 (需要 ACCESS_NETWORK_STATE 权限, 没有时当作无网络)
     */
    public static boolean hasNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }
}
