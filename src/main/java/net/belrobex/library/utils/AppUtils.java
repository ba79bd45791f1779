/*
 * Android helpers that give the SDK level, launch the camera with a file output, turn a file into
 * a Uri other apps can open, and read a video frame or a media duration. letCamera relies on
 * getUri for its output Uri. The two MediaMetadataRetriever methods each create and release their
 * own retriever and turn any error into a fallback value.
 */
package net.belrobex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import net.belrobex.library.file.FileManagerUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 类说明: 系统相关的工具 (版本、拍照、视频封面与时长)
 */
public class AppUtils {

    /**
     * 当前系统的 SDK 版本
     */
    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 打开相机拍照, 照片写入 outPath; 没有相机时 startActivityForResult 抛出异常, 由调用方处理
     */
    public static void letCamera(Activity activity, String outPath, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On 7.0 and later getUri needs a FileProvider declared with the matching authority whose
        // paths cover outPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, new File(outPath)));
        // Lets the camera app write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 文件的 Uri; 7.0 起经 FileProvider (authority 为 包名 + ".fileprovider") 转成 content://
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Throws IllegalArgumentException if the file lies outside the provider's configured
            // paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 取视频第一帧存成 jpg, 返回图片路径; 取不到时返回 null
     */
    public static String getVideoCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument the retriever picks a representative frame; null means no
            // frame could be taken.
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                return null;
            }
            // The image folder string is joined with no separator added, and the millisecond time
            // keeps the names apart.
            String coverPath = FileManagerUtils.getInstance().getImgFolder() + "cover_" + System.currentTimeMillis() + ".jpg";
            FileOutputStream out = new FileOutputStream(coverPath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return coverPath;
        } catch (Exception e) {
            // A bad path or an unreadable video ends here with null.
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Release errors are caught so they cannot replace the value already being
                // returned.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音视频时长 (毫秒) 的文本; 读不到时为 "0"
     */
    public static String getRingDuring(String mediaPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaPath);
            // The duration is text in milliseconds, e.g. "61000" for just over a minute; null
            // means the file has no duration entry.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
