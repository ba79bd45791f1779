/*
 * Lays out its child views as equal square cells whose side is the group's width divided by the
 * column count. A single child gets one column; two or more children get two columns. Each layout
 * pass places the children cell by cell using the row and column fields, with special arrangements
 * for two and three children.
 */
package com.minevex.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HeadSculptureView extends ViewGroup {

    private int column;
    private int row;

    public HeadSculptureView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }


    public HeadSculptureView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

    }

    /**
     * In a 100 px wide group, one child fills a 100 px square, while two or more children use 50
     * px cells.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount >= 2) {
            putImg(childCount, 2);
        } else {
            putImg(childCount, 1);
        }
    }

    /**
     * row and column are reset on every pass, so a repeated layout starts again from the top-left
     * cell.
     */
    private void putImg(int childCount, int columnMax) {
        int imgWidth = getWidth() / columnMax;

        row = 0;
        column = 0;
        for (int i = 1; i <= childCount; i++) {

            int left = imgWidth * column;
            int top = imgWidth * row;
            int right = imgWidth + left;
            int bottom = imgWidth + top;
            View view = getChildAt(i - 1);

            switch (childCount) {
                case 1:
                    view.layout(left, top, right, bottom);
                    break;
                // With three children, the first sits centred on top (25 to 75 across for 50 px
                // cells), and the other two fill the second row side by side.
                case 3:
                    if (i == 1) {
                        view.layout(imgWidth / 2, 0, imgWidth / 2 + imgWidth, imgWidth);
                        row++;
                        column = 0;
                    } else {
                        view.layout(left, top, right, bottom);
                        column++;
                    }
                    break;
                default:
                    int centerVertical = getVerticalOffset(childCount, imgWidth);
                    // Two children are pushed down by half a cell, so with 50 px cells both span
                    // 25 to 75 vertically and sit mid-square. Four or more children get a zero
                    // offset and fill a plain two-column grid that wraps after every second child.
                    if (childCount == 2) {
                        view.layout(left, top + centerVertical, right, bottom + centerVertical);
                    } else {
                        view.layout(left + centerVertical, top + centerVertical, right + centerVertical, bottom + centerVertical);
                    }
                    column++;
                    if (i % columnMax == 0) {
                        row++;
                        column = 0;
                    }
                    break;
            }

        }
    }

    /**
     * Only the one- and two-child counts get a half-cell offset; the default branch never receives
     * one child, because that count is handled in the first case.
     */
    private int getVerticalOffset(int childCount, int imgWidth) {
        if (childCount == 1 || childCount == 2) {
            return imgWidth / 2;
        } else {
            return 0;
        }
    }
}
