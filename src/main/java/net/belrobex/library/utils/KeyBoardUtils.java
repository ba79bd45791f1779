/*
 * Hides the soft keyboard for an EditText's window. The class holds no state, so its lazily
 * created singleton only gives callers a shared access point.
 */
package net.belrobex.library.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 类说明: 软键盘
 */
public class KeyBoardUtils {

    private static KeyBoardUtils instance;

    public static KeyBoardUtils getInstance() {
        if (instance == null) {
            synchronized (KeyBoardUtils.class) {
                if (instance == null) {
                    instance = new KeyBoardUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭 editText 的软键盘
     */
    public void closeKeyBord(Context context, EditText editText) {
        // The lookup can return null, checked below, in which case nothing is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the view's window token is used, to tell the input method which window to hide
            // the keyboard from.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
