/*
 * Checks, adds and removes home-screen shortcuts, each identified by its name, along two paths
 * chosen by SDK level. On 8.0 and later the name doubles as the ShortcutManager id: findPinned
 * looks that id up among the pinned shortcuts, adding re-enables a disabled one or asks the
 * launcher to pin a new one, and deleting disables it. Earlier versions send the launcher's
 * install and uninstall broadcasts and query the launcher's favorites provider by title. The
 * duplicate flag is used only on the broadcast path.
 */
package net.belrobex.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import java.util.Collections;
import java.util.List;

/**
 * 类说明: 桌面快捷方式; 8.0 起用 ShortcutManager 的固定快捷方式 (id 即名称), 之前用桌面的广播
 */
public class LauncherUtil {

    /**
     * Launcher broadcast actions, used only below 8.0.
     */
    private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
    private static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    private static LauncherUtil instance;

    public static LauncherUtil getInstance() {
        if (instance == null) {
            synchronized (LauncherUtil.class) {
                if (instance == null) {
                    instance = new LauncherUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 桌面上是否已有名为 name 的快捷方式
     */
    public boolean hasInstallShortcut(Context context, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutInfo info = findPinned(context, name);
            // A pinned shortcut that deleteShortcut has disabled counts as absent.
            return info != null && info.isEnabled();
        }
        ContentResolver resolver = context.getContentResolver();
        // Tries three launcher provider authorities in turn, and the first that returns a matching
        // row wins.
        String[] authorities = {"com.android.launcher.settings", "com.android.launcher2.settings", "com.android.launcher3.settings"};
        for (String authority : authorities) {
            Cursor cursor = null;
            try {
                // Matches by title only. A provider that is missing or refuses access gives null
                // or throws, and the loop moves on to the next authority.
                cursor = resolver.query(Uri.parse("content://" + authority + "/favorites?notify=true"),
                        new String[]{"title"}, "title=?", new String[]{name}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Also false when every query failed.
        return false;
    }

    /**
     * 添加快捷方式, 点击时打开 launchIntent
     *
     * @param duplicate 是否允许重名
     */
    public void addShortcut(Context context, String name, Intent launchIntent, Intent.ShortcutIconResource icon, boolean duplicate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            // Copied so the caller's intent is not changed when an action is added.
            Intent intent = new Intent(launchIntent);
            if (intent.getAction() == null) {
                // ShortcutInfo rejects an intent with no action, so ACTION_VIEW is filled in.
                intent.setAction(Intent.ACTION_VIEW);
            }
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, name)
                    .setShortLabel(name)
                    .setIntent(intent);
            // icon.resourceName is looked up as a full resource name; 0 means it was not found,
            // and the shortcut is built without an icon.
            int iconId = context.getResources().getIdentifier(icon.resourceName, null, null);
            if (iconId != 0) {
                builder.setIcon(Icon.createWithResource(context, iconId));
            }
            ShortcutInfo info = builder.build();
            // Since the id is the name, a name that is already pinned refers to the same shortcut.
            ShortcutInfo pinned = findPinned(context, name);
            // A disabled pin comes back only by enabling it, after which updateShortcuts applies
            // the new label, intent and icon.
            if (pinned != null && !pinned.isEnabled()) {
                // 删除过的 (停用的) 重新启用
                manager.enableShortcuts(Collections.singletonList(name));
                manager.updateShortcuts(Collections.singletonList(info));
            } else if (manager.isRequestPinShortcutSupported()) {
                // Asks the launcher to show its pin request, and nothing is reported back because
                // the callback is null. When pinning is not supported, nothing happens at all.
                manager.requestPinShortcut(info, null);
            }
            return;
        }
        Intent shortcut = new Intent(ACTION_INSTALL);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        // Tells the launcher whether a second shortcut with the same name is allowed.
        shortcut.putExtra("duplicate", duplicate);
        context.sendBroadcast(shortcut);
    }

    /**
     * 删除快捷方式; 8.0 起固定快捷方式只能停用
     */
    public void deleteShortcut(Context context, String name, Intent launchIntent, boolean duplicate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only an existing pin is disabled; an unknown name does nothing.
            if (findPinned(context, name) != null) {
                context.getSystemService(ShortcutManager.class).disableShortcuts(Collections.singletonList(name));
            }
            return;
        }
        Intent shortcut = new Intent(ACTION_UNINSTALL);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcut.putExtra("duplicate", duplicate);
        context.sendBroadcast(shortcut);
    }

    private ShortcutInfo findPinned(Context context, String name) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return null;
        }
        // Only pinned shortcuts are searched; dynamic ones are not looked at.
        List<ShortcutInfo> list = manager.getPinnedShortcuts();
        for (ShortcutInfo info : list) {
            // Compared by id, which addShortcut sets to the name.
            if (name.equals(info.getId())) {
                return info;
            }
        }
        return null;
    }
}
