/*
 * Builds a runtime permission request for an Activity by chaining with, addRequestCode and
 * permissions before request, and checks whether permissions are already granted; the answer
 * arrives in the activity's own onRequestPermissionsResult.
 */
package net.belrobex.permissionlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 类说明: 运行时权限的申请; 结果回到 Activity 自己的 onRequestPermissionsResult
 */
public class PermissionGen {

    private Activity activity;
    private int requestCode;
    /**
     * Starts as an empty array so request never passes null when permissions was not called.
     */
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 申请这些权限 (框架的 Activity.requestPermissions: 支持库只收低 16 位的请求码)
     */
    public void request() {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 这些权限是否都已授权
     */
    public static boolean hasAllPermission(Context context, String... permissions) {
        // Stops at the first permission not granted; an empty list yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
