/*
 * Writes info and error logs under one fixed tag, so the whole app's output can be filtered
 * together.
 */
package net.belrobex.library.log;

import android.util.Log;

/**
 * 类说明: 日志
 */
public class LogUtils {

    private static final String TAG = "belrobex";

    private static LogUtils instance;

    public static LogUtils getInstance() {
        if (instance == null) {
            synchronized (LogUtils.class) {
                if (instance == null) {
                    instance = new LogUtils();
                }
            }
        }
        return instance;
    }

    public void info(String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives a null
        // message.
        Log.i(TAG, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
