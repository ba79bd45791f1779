/*
 * Stand-in for the share service's client SDK (not served): a picture to share, a resource of the app or an address.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享的图片 (本地资源或网址)
 */
public class UMImage {

    private final Object source;

    public UMImage(Context context, int imageRes) {
        this.source = imageRes;
    }

    public UMImage(Context context, String imageUrl) {
        this.source = imageUrl;
    }

    /**
     * 图片: 资源 id (Integer) 或网址 (String)
     */
    public Object getSource() {
        return source;
    }
}
