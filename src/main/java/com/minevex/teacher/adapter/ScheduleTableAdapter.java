/*
 * Renders a schedule table as list rows: the first row carries the table header, rows alternate
 * between two background colors, and the last row adds a record line. Each ScheduleTableEntity
 * supplies a lesson name with start and end times, an attendance label from ScheduleType, and sign
 * dates reduced to day numbers by getDays. Views are cached in a ViewHolder stored as the row's
 * tag.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ScheduleTableEntity;
import com.minevex.teacher.enums.ScheduleType;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.TimeUtils;

public class ScheduleTableAdapter extends BaseCommAdapter<ScheduleTableEntity> {
    public ScheduleTableAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_schedule_table_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        ScheduleTableEntity item = getItem(position);
        if (item != null) {
            // Only position 0 shows the header, so it scrolls with the first row; every other row
            // hides it because a reused row may still show it.
            if (position == 0) {
                mHolder.llTitle.setVisibility(View.VISIBLE);
            } else {
                mHolder.llTitle.setVisibility(View.GONE);
            }
            // Even positions get white and odd positions the tinted color, so position 0 is white,
            // 1 tinted and 2 white.
            if (position % 2 == 0) {
                mHolder.llContent.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mHolder.llContent.setBackgroundColor(Color.parseColor("#e0f0eb"));
            }

            // Like the header, the record text appears on one row only, the last one, where the
            // size equals position + 1.
            if (listData.size() == position + 1) {
                mHolder.tvRecord.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvRecord.setVisibility(View.GONE);
            }
            // Reformatting from HH:mm:ss to HH:mm drops the seconds, and fromHtml turns the <br/>
            // into a line break so the name sits above the time range.
            String startTime = TimeUtils.formatDate(item.getStartTime(), "HH:mm:ss", "HH:mm");
            String endTime = TimeUtils.formatDate(item.getEndTime(), "HH:mm:ss", "HH:mm");
            mHolder.tvClasses.setText(Html.fromHtml(item.getName() + "<br/>" + startTime + "-" + endTime));
            mHolder.tvAttendance.setText(ScheduleType.getMessage(item.getSignType()));
            // An empty sign date clears the text instead of leaving a reused row's days in place.
            if (!TextUtils.isEmpty(item.getSignDate())) {
                mHolder.tvDate.setText(getDays(item.getSignDate()));
            } else {
                mHolder.tvDate.setText("");
            }
        }
        return convertView;
    }

    // Turns a comma-separated list of yyyy-MM-dd dates into a comma-separated list of day numbers
    private String getDays(String days) {
        // Each entry is reformatted to its day of month and joined with commas, with no comma
        // after the last. Entries whose days are 05 and 12 give "05,12", and a single entry gives
        // just its day.
        String[] dates = days.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < dates.length; i++) {
            if (i == dates.length - 1) {
                stringBuffer.append(TimeUtils.formatDate(dates[i], "yyyy-MM-dd", "dd"));
            } else {
                stringBuffer.append(TimeUtils.formatDate(dates[i], "yyyy-MM-dd", "dd") + ",");
            }
        }
        return stringBuffer.toString();
    }

    class ViewHolder {
        @Bind(R.id.ll_title)
        LinearLayout llTitle;
        @Bind(R.id.tvClasses)
        TextView tvClasses;
        @Bind(R.id.tvAttendance)
        TextView tvAttendance;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.tvRecord)
        TextView tvRecord;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
