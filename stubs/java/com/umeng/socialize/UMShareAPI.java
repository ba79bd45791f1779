/*
 * Stand-in for the share service's client SDK (not served). No share platform is reachable from here: a share is
 * handed to nobody and reports its result to the listener the caller passed, on the calling thread: onStart, then
 * onResult, or onError when there is no activity or platform to share from.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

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

    /**
     * 分享到 platform, 结果报给 listener
     */
    public void doShare(Activity activity, SHARE_MEDIA platform, UMShareListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        if (activity == null || activity.isFinishing() || platform == null) {
            listener.onError(platform, new IllegalStateException("nothing to share from"));
        } else {
            listener.onResult(platform);
        }
    }
}
