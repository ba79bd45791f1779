/*
 * Lists ClassEntity items, one row per class showing its class name. getView reuses convertView
 * and the ViewHolder kept in its tag, inflating and binding a new row only when no view is
 * recycled.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ClassEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

/**
 * 选择班级: 每行一个班级名称
 */
public class SelectUserAdapter extends BaseCommAdapter<ClassEntity> {

    public SelectUserAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_select_user_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassEntity classEntity = getItem(position);
        if (classEntity != null) {
            // The class name is set as is, with no empty check. A null item skips this line and
            // leaves the recycled row's old text.
            holder.tvClassName.setText(classEntity.getClassName());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvClassName)
        TextView tvClassName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
