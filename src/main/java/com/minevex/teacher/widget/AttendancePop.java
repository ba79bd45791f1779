/*
 * Shows a list of AttendancePopEntity items in a PopupWindow dropped below an anchor view, and
 * dims the host activity's window to half opacity while the popup is open. The constructor builds
 * the popup and its adapter once. Each showAsDropDown call registers a dismiss listener that
 * restores full opacity, shows the popup, then reloads the adapter with the given list.
 */
package com.minevex.teacher.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.AttendancePopAdapter;
import com.minevex.teacher.entitys.AttendancePopEntity;

import java.util.List;

public class AttendancePop {
    private Activity activity;
    private PopupWindow popupWindow;
    private AttendancePopAdapter attendancePopAdapter;
    private ListView listView;

    public AttendancePop(Activity context) {
        activity = context;
        LayoutInflater inflater = LayoutInflater.from(
                context);

        View view = inflater.inflate(R.layout.common_attendance_pop,
                null);

        listView = (ListView) view.findViewById(R.id.listView);
        popupWindow = new PopupWindow(view, activity.getResources().getDimensionPixelSize(R.dimen.pop_menu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup gets a background drawable, which PopupWindow relies on for dismissing on
        // outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        attendancePopAdapter = new AttendancePopAdapter(context);
        listView.setAdapter(attendancePopAdapter);
    }

    public void showAsDropDown(View view, List<AttendancePopEntity> listData) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The popup is offset 10 px to the right of the anchor's bottom-left corner and down by
        // the DIMEN_SIZE_16DP dimension.
        popupWindow.showAsDropDown(view, 10, activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_SIZE_16DP));
        backgroundAlpha(0.5f);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The focus and outside-touch flags are set after the popup is already showing, so
        // update() is needed to apply them to the live window.
        popupWindow.update();
        // The list loads after the popup is shown: the adapter is emptied first, then given the
        // new list.
        attendancePopAdapter.clear();
        attendancePopAdapter.setList(listData);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Alpha applies to the whole activity window: 0.5 dims it while the popup is open, and 1
     * restores it on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
