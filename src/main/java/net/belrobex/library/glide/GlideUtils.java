/*
 * Provides three preset Glide 3 requests that share a centerCrop and differ only in animation and
 * placeholders. Glide accepts both web URLs and local file paths as the same String, and
 * Glide.with(context) ties each request to that context's lifecycle.
 */
package net.belrobex.library.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 类说明: 图片加载 (Glide 3); 地址可以是网址或本地路径
 */
public class GlideUtils {

    private static GlideUtils instance;

    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片 (头像等小图, 不做淡入, 圆形控件也能显示)
     */
    public void loadImg(Context context, String url, ImageView view) {
        // No placeholder or error image is set, so the view keeps its previous drawable while
        // loading and after a failure.
        Glide.with(context).load(url).dontAnimate().centerCrop().into(view);
    }

    /**
     * 加载图片, 加载中和失败时显示 placeholderRes
     */
    public void loadImg(Context context, String url, ImageView view, int placeholderRes) {
        Glide.with(context).load(url).dontAnimate().centerCrop().placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    /**
     * 加载大图 (封面), 淡入显示, 加载中和失败时显示 placeholderRes
     */
    public void loadImage(Context context, String url, ImageView view, int placeholderRes) {
        // crossFade gives a fade-in; the small-image variants use dontAnimate instead, which suits
        // circular views.
        Glide.with(context).load(url).crossFade().centerCrop().placeholder(placeholderRes).error(placeholderRes).into(view);
    }
}
