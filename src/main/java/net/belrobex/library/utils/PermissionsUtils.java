/*
 * Reports whether the app currently holds storage, camera or record-audio permission. Every check
 * goes through ContextCompat.checkSelfPermission, and nothing here requests a permission. Two
 * checks are instance methods reached through the singleton, while the audio check is static.
 */
package net.belrobex.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 类说明: 运行时权限检查 (6.0 起); true 为已授权
 */
public class PermissionsUtils {

    private static PermissionsUtils instance;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionsUtils.class) {
                if (instance == null) {
                    instance = new PermissionsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * SD 卡读写
     */
    public boolean sdReadAndWrite(Context context) {
        // Only WRITE_EXTERNAL_STORAGE is checked; read access is not checked separately.
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 相机
     */
    public boolean checkCamera(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    /**
     * 录音
     */
    public static boolean checkAudioPermission(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    private static boolean isGranted(Context context, String permission) {
        // True only for PERMISSION_GRANTED, and a permission not declared in the manifest is never
        // granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
