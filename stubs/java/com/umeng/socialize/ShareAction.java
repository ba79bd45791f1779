/*
 * Stand-in for the share service's client SDK (not served): one share of a web link to a platform. No share platform
 * is reachable from here: the share is kept as the last one made, so that a run can read what was shared, and its
 * result is reported to the listener on the calling thread: onStart, then onError when there is no link to share,
 * otherwise onResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 一次分享: 平台、网页链接与回调
 */
public class ShareAction {

    private static ShareAction lastShare;

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    /**
     * 从 activity 分享 (这里没有可打开的平台, 不用它)
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 分享, 结果报给回调
     */
    public void share() {
        lastShare = this;
        if (listener == null) return;
        listener.onStart(platform);
        if (media == null || TextUtils.isEmpty(media.toUrl())) {
            listener.onError(platform, new IllegalArgumentException("no link to share"));
        } else {
            listener.onResult(platform);
        }
    }

    /**
     * 最近一次分享 (没有时为 null)
     */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }
}
