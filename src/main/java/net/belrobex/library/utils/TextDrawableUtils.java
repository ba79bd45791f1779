/*
 * Replaces the left or bottom compound drawable of a TextView and keeps the other three sides as
 * they are. The singleton keeps only the application context, taken from the first caller, and
 * contexts passed later are ignored.
 */
package net.belrobex.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 类说明: 给 TextView 设置上下左右的图片, 其余方向的图片不变
 */
public class TextDrawableUtils {

    private static TextDrawableUtils instance;
    private Context mContext;

    private TextDrawableUtils(Context context) {
        // Holding the application context keeps the singleton from referencing an Activity.
        mContext = context.getApplicationContext();
    }

    public static TextDrawableUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TextDrawableUtils.class) {
                if (instance == null) {
                    instance = new TextDrawableUtils(context);
                }
            }
        }
        return instance;
    }

    public void setDrawableLeft(TextView view, int drawableRes) {
        // The array order is left, top, right, bottom; unset sides are null and stay null.
        Drawable[] drawables = view.getCompoundDrawables();
        // setCompoundDrawables uses each drawable's bounds as they are, which is why getDrawable
        // sets them.
        view.setCompoundDrawables(getDrawable(drawableRes), drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableBottom(TextView view, int drawableRes) {
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], getDrawable(drawableRes));
    }

    private Drawable getDrawable(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
        if (drawable != null) {
            // Bounds are the intrinsic size, so a 24x24 icon gets (0, 0, 24, 24); a null drawable
            // is passed on and clears that side.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
