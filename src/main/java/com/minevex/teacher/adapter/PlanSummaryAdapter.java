/*
 * Lists plan and summary entries, each row showing the title, a type line and the creation time.
 * The type line fills one string resource with the name of the entry's kind and the name of its
 * subtype. The subtype name is looked up in PlanType or SummaryType depending on the kind. Rows
 * are recycled through a tagged ViewHolder.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.PlanSummaryEntity;
import com.minevex.teacher.enums.PlanSummaryType;
import com.minevex.teacher.enums.PlanType;
import com.minevex.teacher.enums.SummaryType;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.TimeUtils;

public class PlanSummaryAdapter extends BaseCommAdapter<PlanSummaryEntity> {

    public PlanSummaryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_plan_summary_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        PlanSummaryEntity planSummaryEntity = getItem(position);
        if (null != planSummaryEntity) {

            mHolder.tvTitle.setText(TextUtils.isEmpty(planSummaryEntity.getTitle()) ? "" : planSummaryEntity.getTitle());
            // Entries whose type equals the plan code use planType. Every other type value, not
            // only the summary code, is treated as a summary and uses summaryType.
            if (planSummaryEntity.getType() == PlanSummaryType.PLAN.getType()) {//plan
                mHolder.tvType.setText(mContext.getString(R.string.plan_summary_type, PlanSummaryType.PLAN.getName(), PlanType.getName(planSummaryEntity.getPlanType())));
            } else {//summary
                mHolder.tvType.setText(mContext.getString(R.string.plan_summary_type, PlanSummaryType.SUMMARY.getName(), SummaryType.getName(planSummaryEntity.getSummaryType())));
            }
            // Parses gmtCreate with the seconds pattern and reformats it without the seconds, so
            // the shown time ends at the minutes.
            mHolder.tvTime.setText(TimeUtils.formatDate(planSummaryEntity.getGmtCreate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
