/*
 * Lazily created singleton that records an app key and a channel and obtains the UMShareAPI
 * instance.
 */
package net.belrobex.umenglibrary;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟初始化 (单例)
 */
public class UmengManager {

    private static UmengManager instance;

    private String appKey;
    private String channel;

    private UmengManager() {
    }

    public static UmengManager getInstance() {
        if (instance == null) {
            synchronized (UmengManager.class) {
                if (instance == null) {
                    instance = new UmengManager();
                }
            }
        }
        return instance;
    }

    /**
     * 以应用 key 与渠道初始化分享入口
     */
    public void init(Context context, String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
        // Passing the application context keeps the share API from holding on to the caller, such
        // as an Activity.
        UMShareAPI.get(context.getApplicationContext());
    }
}
