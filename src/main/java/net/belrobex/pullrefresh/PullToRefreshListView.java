/*
 * Supplies a plain ListView as the refreshable view and judges the edges from the positions of its
 * first and last visible children.
 */
package net.belrobex.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 类说明: 可下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs are not applied to the created ListView.
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as at the top; otherwise item 0 must be visible with its top not
        // above the top padding.
        if (listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        // With no items the end counts as reached; otherwise the last item must be visible and its
        // bottom must lie within the area above the bottom padding.
        if (count == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() == count - 1
                && last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
