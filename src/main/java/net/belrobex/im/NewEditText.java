/*
 * EditText subclass that adds nothing beyond the three standard View constructors. Each passes
 * straight to EditText, so the view can be inflated from XML with or without a style attribute.
 */
package net.belrobex.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 *  @描述：聊天输入框 (表情以文字名称 [xx] 插入, 由 ChatListActivity 处理插入与删除)
 */
public class NewEditText extends EditText {

    public NewEditText(Context context) {
        super(context);
    }

    public NewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
