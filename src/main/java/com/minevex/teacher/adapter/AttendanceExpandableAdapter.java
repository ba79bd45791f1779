/*
 * Shows attendance as an expandable list. Each AttendanceGroupEntity is a header with a title, an
 * HTML-rendered count and an expand indicator, and its child list holds per-day rows.
 * getChildrenCount and getChild read the group's child list from listGroupData. getGroupView uses
 * getChildrenCount to decide whether to show the indicator, and getChildView uses getChild to fill
 * the row. Both view methods reuse rows and their holders through the view tag, so every
 * conditional view is given a visibility in both branches.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.AttendanceChildEntity;
import com.minevex.teacher.entitys.AttendanceGroupEntity;

import net.belrobex.library.adapter.BaseCommExpandableListAdapter;

public class AttendanceExpandableAdapter extends
        BaseCommExpandableListAdapter<AttendanceGroupEntity> {


    public AttendanceExpandableAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Returns 0 when there is no group list or the group's child list is null; otherwise it
     * returns the child list's size.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return listGroupData == null ? 0 : listGroupData.get(groupPosition)
                .getChildList() == null ?
                0 :
                listGroupData.get(groupPosition).getChildList().size();
    }

    /**
     * Returns null when the group list or the group entry is null; otherwise it returns the
     * indexed child from the group's child list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listGroupData == null || listGroupData.get(groupPosition) == null ?
                null :
                listGroupData.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewGroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_attendance_group_item, parent, false);
            groupHolder = new ViewGroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewGroupHolder) convertView.getTag();
        }

        AttendanceGroupEntity attendanceGroupEntity = (AttendanceGroupEntity) getGroup(groupPosition);

        // The indicator appears only for groups with children. isExpanded chooses between the open
        // and closed images, so a group with 3 children shows check_open while expanded.
        int childCount = getChildrenCount(groupPosition);
        if (childCount > 0) {
            groupHolder.ivClose.setVisibility(View.VISIBLE);
            if (isExpanded) {
                groupHolder.ivClose.setImageResource(R.mipmap.check_open);
            } else {
                groupHolder.ivClose.setImageResource(R.mipmap.check_close);
            }
        } else {
            groupHolder.ivClose.setVisibility(View.GONE);
        }

        if (attendanceGroupEntity != null) {
            groupHolder.tvGroupTitle.setText(attendanceGroupEntity.getTitle());
            // The count string is parsed as HTML, so markup inside it renders as styled text
            // rather than literal tags.
            groupHolder.tvGroupDays.setText(Html.fromHtml(attendanceGroupEntity.getCount()));

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewChildHolder childHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_attendance_child_item, parent, false);
            childHolder = new ViewChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewChildHolder) convertView.getTag();
        }

        AttendanceChildEntity attendanceChildEntity = (AttendanceChildEntity) getChild(groupPosition, childPosition);

        if (attendanceChildEntity != null) {
            childHolder.tvChildDate.setText(attendanceChildEntity.getDate());

            // The morning block is shown only when amTime is non-empty, formatted through the
            // clock_in_time string resource. Its status line uses the entity's single description
            // field.
            if (!TextUtils.isEmpty(attendanceChildEntity.getAmTime())) {
                childHolder.llChildAmClock.setVisibility(View.VISIBLE);
                childHolder.tvChildAmTime.setText(mContext.getString(R.string.clock_in_time,
                        attendanceChildEntity.getAmTime()));
                if (!TextUtils.isEmpty(attendanceChildEntity.getDescription())) {
                    childHolder.tvChildAmState.setVisibility(View.VISIBLE);
                    childHolder.tvChildAmState.setText(attendanceChildEntity.getDescription());
                } else {
                    childHolder.tvChildAmState.setVisibility(View.GONE);
                }
            } else {
                childHolder.llChildAmClock.setVisibility(View.GONE);
            }

            // The afternoon block follows the same rule with pmTime and clock_out_time. Because it
            // reads the same description, both status lines show identical text when both times
            // are present.
            if (!TextUtils.isEmpty(attendanceChildEntity.getPmTime())) {
                childHolder.llChildPmClock.setVisibility(View.VISIBLE);
                childHolder.tvChildPmTime.setText(mContext.getString(R.string.clock_out_time,
                        attendanceChildEntity.getPmTime()));
                if (!TextUtils.isEmpty(attendanceChildEntity.getDescription())) {
                    childHolder.tvChildPmState.setVisibility(View.VISIBLE);
                    childHolder.tvChildPmState.setText(attendanceChildEntity.getDescription());
                } else {
                    childHolder.tvChildPmState.setVisibility(View.GONE);
                }
            } else {
                childHolder.llChildPmClock.setVisibility(View.GONE);
            }

            // The leave note is hidden when askLeave is empty and otherwise shows its text as-is.
            if (TextUtils.isEmpty(attendanceChildEntity.getAskLeave())) {
                childHolder.tvAskForLeave.setVisibility(View.GONE);
            } else {
                childHolder.tvAskForLeave.setVisibility(View.VISIBLE);
                childHolder.tvAskForLeave.setText(attendanceChildEntity.getAskLeave());
            }
        }

        return convertView;
    }

    /**
     * Field values are assigned by the generated ViewChildHolder ViewBinder when the constructor
     * calls ButterKnife.bind.
     */
    static class ViewChildHolder {

        @Bind(R.id.tvChildDate)
        TextView tvChildDate;
        @Bind(R.id.tvChildAmTime)
        TextView tvChildAmTime;
        @Bind(R.id.tvChildAmState)
        TextView tvChildAmState;
        @Bind(R.id.ll_child_am_clock)
        LinearLayout llChildAmClock;
        @Bind(R.id.tvChildPmTime)
        TextView tvChildPmTime;
        @Bind(R.id.tvChildPmState)
        TextView tvChildPmState;
        @Bind(R.id.ll_child_pm_clock)
        LinearLayout llChildPmClock;
        @Bind(R.id.tvAskForLeave)
        TextView tvAskForLeave;

        ViewChildHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Filled by the generated ViewGroupHolder ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewGroupHolder {
        @Bind(R.id.tvGroupTitle)
        TextView tvGroupTitle;
        @Bind(R.id.tvGroupDays)
        TextView tvGroupDays;
        @Bind(R.id.ivClose)
        ImageView ivClose;

        ViewGroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
