/*
 * An EditText subclass that adds no behaviour; each constructor forwards to the matching EditText
 * constructor, so any length limit comes from the attributes given in the layout.
 */
package net.belrobex.library.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 类说明: 多行正文输入框; 最大长度由布局的 android:maxLength 限定
 */
public class MaxLengthEditText extends EditText {

    public MaxLengthEditText(Context context) {
        super(context);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
