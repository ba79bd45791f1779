/*
 * Shows a short toast through the application context, so callers need no Context of their own. A
 * call from any thread but the main one is posted to a Handler on the main looper, and the
 * resource overload resolves the string first and then takes the same path.
 */
package net.belrobex.library.widget.custom;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import net.belrobex.library.app.BaseApplication;

/**
 * 类说明: 短提示; 不需要 Context, 使用 BaseApplication.getAppContext()
 */
public class ToastUtils {

    /**
     * Bound to the main looper whatever thread first loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // 非主线程调用时转到主线程显示
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(int stringRes) {
        showToast(BaseApplication.getAppContext().getString(stringRes));
    }
}
