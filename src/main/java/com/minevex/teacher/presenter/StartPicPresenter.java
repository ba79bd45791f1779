/*
 * Asks the server for the start-page image of the nursery saved in preferences, and saves a
 * downloaded copy of an image to the app's image folder. systemStartPic sends its request through
 * the system service, which reports to the view. download loads the image bytes with Glide, writes
 * them through saveImage once they arrive, and then calls saveSuccess with the file path, or
 * saveFailed when the path comes back empty or an exception is thrown.
 */
package com.minevex.teacher.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.minevex.teacher.https.services.impl.SystemServiceImpl;
import com.minevex.teacher.view.StartPicView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.utils.PreferencesUtils;

public class StartPicPresenter {

    private StartPicView startPicView;

    public StartPicPresenter(StartPicView startPicView) {
        this.startPicView = startPicView;
    }
    /**
     * 系统启动页图
     */
    public void  systemStartPic(Context context) {
        Map<String,Object> map = new HashMap<>();
        map.put("nurseryId", PreferencesUtils.getStringValues(context, "nurseryId"));
        SystemServiceImpl.getInstance().systemStartPic(startPicView, map);
    }


    /**
     *  下载 启动页图片,,并保存到本地
     */

    public void download(Context context, String url){

        // Glide decodes the image to a bitmap and re-encodes it to bytes. Only onResourceReady is
        // overridden, so only a successful load calls back to the view.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        //保存
                        try {
                            String path = saveImage(resource);
                            // An empty path means saveImage failed.
                            if(!TextUtils.isEmpty(path)){
                                startPicView.saveSuccess(path);
                            }else{
                                startPicView.saveFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            startPicView.saveFailed();
                        }
                    }
                });

    }

    /**
     * 将图片数据写入图片目录，返回文件路径
     */
    private String saveImage(byte[] bytes){
        // Stays empty unless the write completes, and an empty string is the failure signal that
        // onResourceReady checks.
        String imagePath = "";
        try {
            FileOutputStream out = null;
            String filePath = FileManagerUtils.getInstance().getImgFolder();
            File imgDir = new File(filePath);
            if(!imgDir.exists()){
                imgDir.mkdirs();
            }
            // The folder string is joined directly to the millisecond timestamp, so the folder
            // must end with a separator. For example, "img/" with 1234567890123 gives
            // "img/1234567890123.jpg".
            imagePath = filePath + System.currentTimeMillis() + ".jpg";
            out = new FileOutputStream(imagePath);
            try {
                out.write(bytes);
            } finally {
                // Closing in finally releases the file even when write throws. That exception then
                // reaches the outer catch, which clears the path.
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // 没有写成的文件不作为启动图
            imagePath = "";
        }
        return imagePath;
    }

}
