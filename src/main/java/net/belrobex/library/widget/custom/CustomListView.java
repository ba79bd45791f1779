/*
 * ListView that takes the height of all its rows, so an enclosing ScrollView scrolls the whole
 * list instead of the list scrolling itself.
 */
package net.belrobex.library.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 类说明: 展开全部高度的 ListView, 用在 ScrollView 里
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can hold, since its top two bits carry the mode; AT_MOST
        // lets the list take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
