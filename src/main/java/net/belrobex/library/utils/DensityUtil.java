/*
 * Converts dp values to pixels using the screen density of the given context.
 */
package net.belrobex.library.utils;

import android.content.Context;

/**
 * 类说明: 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
