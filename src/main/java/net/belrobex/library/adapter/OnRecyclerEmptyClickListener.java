/*
 * Touch listener that watches taps on a RecyclerView without consuming them. Each event passed to
 * onInterceptTouchEvent is fed to a GestureDetector. A single tap with no child view under its
 * point triggers onEmptyClick.
 */
package net.belrobex.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 类说明: 点击 RecyclerView 中没有子项的空白处时回调 onEmptyClick
 */
public abstract class OnRecyclerEmptyClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;

    private GestureDetector gestureDetector;

    public OnRecyclerEmptyClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // findChildViewUnder returns null only when the tap falls outside every laid-out
                // child, for example below the last row.
                if (OnRecyclerEmptyClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    onEmptyClick();
                }
                return false;
            }
        });
    }

    /**
     * 点击了空白处
     */
    public abstract void onEmptyClick();

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so children still receive their own clicks and
        // scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
