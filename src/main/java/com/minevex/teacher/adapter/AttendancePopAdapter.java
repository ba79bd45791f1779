/*
 * Fills each popup menu row with an icon resource and a name taken from its AttendancePopEntity.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.AttendancePopEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

/**
 * 我的考勤右上角弹出菜单: 图标 + 名称
 */
public class AttendancePopAdapter extends BaseCommAdapter<AttendancePopEntity> {

    public AttendancePopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered; recycled rows reuse that holder.
        if (convertView == null) {
            // attachToRoot is false; the list attaches the row itself.
            convertView = inflater.inflate(R.layout.common_attendance_pop_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttendancePopEntity attendancePopEntity = getItem(position);
        // A null item leaves the recycled row showing whatever it held before.
        if (attendancePopEntity != null) {
            // getIcon must return a drawable resource id.
            holder.ivIcon.setImageResource(attendancePopEntity.getIcon());
            holder.tvName.setText(attendancePopEntity.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
