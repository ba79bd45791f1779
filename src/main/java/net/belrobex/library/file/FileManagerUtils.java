/*
 * Resolves named subfolders under the app's external files directory, falling back to internal
 * storage, and creates them on first use. It also deletes the contents of a folder recursively or
 * deletes a single file. Every folder getter goes through getFolder, so they all share one root
 * choice and the trailing-separator format.
 */
package net.belrobex.library.file;

import android.content.Context;
import android.text.TextUtils;

import net.belrobex.library.app.BaseApplication;

import java.io.File;

/**
 * 类说明: 应用的文件夹 (在应用自己的外部存储目录下, 没有时在内部存储); 返回的路径都以分隔符结尾, 且已建好
 */
public class FileManagerUtils {

    private static FileManagerUtils instance;

    public static FileManagerUtils getInstance() {
        if (instance == null) {
            synchronized (FileManagerUtils.class) {
                if (instance == null) {
                    instance = new FileManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 图片 (拍照、视频封面、启动图)
     */
    public String getImgFolder() {
        return getFolder("img");
    }

    /**
     * 录音
     */
    public String getAudioFolder() {
        return getFolder("audio");
    }

    /**
     * 上传前压缩的图片
     */
    public String getCompressFolder() {
        return getFolder("compress");
    }

    /**
     * getExternalFilesDir returns null when external storage is not available, which is why the
     * internal files directory is used instead; for name "img" the result is root + "/img/", so
     * callers can append a file name directly.
     */
    private String getFolder(String name) {
        Context context = BaseApplication.getAppContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * 删除文件夹里的所有文件 (文件夹本身保留)
     */
    public boolean delAllFile(String folder) {
        if (TextUtils.isEmpty(folder)) {
            return false;
        }
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return false;
        }
        boolean flag = true;
        // A failure does not stop the loop, because the results are combined with &=; the
        // remaining files are still tried and the method returns false at the end. An existing
        // empty folder returns true.
        for (File file : files) {
            if (file.isDirectory()) {
                // The subfolder is emptied first because File.delete fails on a directory that
                // still has entries.
                flag &= delAllFile(file.getAbsolutePath());
            }
            flag &= file.delete();
        }
        return flag;
    }

    /**
     * 删除一个文件; 路径为空时不做什么
     */
    public void delFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The isFile check means missing paths and directories are ignored without error.
        if (file.isFile()) {
            file.delete();
        }
    }
}
