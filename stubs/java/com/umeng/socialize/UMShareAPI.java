/*
 * Stand-in for the share service's client SDK (not served): its entry, made when the app starts. A share goes
 * through ShareAction.
 */
package com.umeng.socialize;

import android.content.Context;

/**
 * 分享入口 (单例)
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /**
     * 取得 (第一次时创建) 分享入口
     */
    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }
}
