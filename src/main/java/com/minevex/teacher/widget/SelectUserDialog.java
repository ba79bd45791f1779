/*
 * Shows a list of ClassEntity items in a non-cancelable dialog with no window title. The adapter
 * is created once; each setData call empties it, loads the new list and shows the dialog. Callers
 * set the title text and item clicks through the two getters, since this class attaches no click
 * handling and never dismisses itself.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SelectUserAdapter;
import com.minevex.teacher.entitys.ClassEntity;

import java.util.List;

public class SelectUserDialog extends Dialog {

    private Context mContext;
    private ListView listView;
    private SelectUserAdapter selectUserAdapter;
    private TextView tvTitle;

    public SelectUserDialog(Context context) {
        super(context);
        mContext = context;
        initView();
        // The adapter is attached in the constructor, so setData always finds it in place.
        selectUserAdapter = new SelectUserAdapter(mContext);
        listView.setAdapter(selectUserAdapter);
    }

    public void setData(List<ClassEntity> list) {
        selectUserAdapter.clear();
        selectUserAdapter.setList(list);
        setCancelable(false);
        show();
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public ListView getListView() {
        return listView;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_select_user, null);

        listView = (ListView) view.findViewById(R.id.listView);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // The no-title feature has to be requested before the view is added as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
