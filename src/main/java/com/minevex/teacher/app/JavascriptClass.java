/*
 * Exposes methods that web page scripts call through Android's JavascriptInterface to open an
 * image viewer, start a file download, play a video or close the hosting activity. Each call works
 * through the activity given to the constructor.
 */
package com.minevex.teacher.app;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.minevex.teacher.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.activity.DownloadActivity;
import net.belrobex.library.app.BaseJavascript;
import net.belrobex.library.download.DownloadService;
import net.belrobex.library.download.FileType;
import net.belrobex.library.entitys.ImageEntity;

/**
 * @desc webview js 通信接口
 */

public class JavascriptClass extends BaseJavascript {

    private Activity activity;

    public JavascriptClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * list is a comma-separated string of image addresses, and index is the start position as
     * decimal text. A non-numeric index makes Integer.valueOf throw.
     */
    @JavascriptInterface
    public void showImg(String index, String list) {
        if (!TextUtils.isEmpty(list)) {
            CheckAtlasActivity.startCheckAtlas(activity, getImageList(list), Integer.valueOf(index), false);
        }
    }

    @JavascriptInterface
    public void downloadFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            DownloadActivity.startDownload(activity);
            DownloadService.startDownloadService(activity, url, 10, FileType.OFFICE.ordinal());
        }
    }

    @JavascriptInterface
    public void playVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            VideoPlayActivity.startVideoPlay(activity, url);
        }
    }

    /**
     * Only the exact text "0" closes the activity; any other value does nothing.
     */
    @JavascriptInterface
    public void backToApp(String index) {
        if (index.equals("0")) {
            activity.finish();
        }
    }

    /**
     * Splits on commas, so "a.jpg,b.jpg" yields two entries. String.split drops trailing empty
     * parts but keeps inner ones.
     */
    public List<ImageEntity> getImageList(String list) {
        List<ImageEntity> listImg = new ArrayList<ImageEntity>();
        String[] images = list.split(",");
        for (int i = 0; i < images.length; i++) {
            listImg.add(new ImageEntity(images[i]));
        }
        return listImg;
    }
}
