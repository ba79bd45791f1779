/*
 * Adapts ExaminationEntity records into rows showing exam date, height in cm, weight in kg, their
 * comments and a check button. Rows are reused through a tag-held ViewHolder. A click on the
 * button passes the row's ids to the ExaminationInterface registered with
 * setOnExaminationInterface.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ExaminationEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

public class ExaminationAdapter extends BaseCommAdapter<ExaminationEntity> {
    /**
     * Optional listener; while it is null, clicks on the check button do nothing.
     */
    private ExaminationInterface examinationInterface;

    public ExaminationAdapter(Context context) {
        super(context);
    }

    public void setOnExaminationInterface(ExaminationInterface examinationInterface) {
        this.examinationInterface = examinationInterface;
    }

    public interface ExaminationInterface {
        /**
         * Receives the ids value of the examination whose check button was clicked.
         */
        void checkInfo(String ids);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_examination_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExaminationEntity examinationEntity = getItem(position);
        if (examinationEntity != null) {
            holder.tvDate.setText(examinationEntity.getExaminationTime() == null ? "" : examinationEntity.getExaminationTime());
            // Height and weight are concatenated with their units as they are, while null text
            // values become empty strings.
            holder.tvHeight.setText(examinationEntity.getHeight() + "cm");
            holder.tvEvaluateHeight.setText(examinationEntity.getHeightComment() == null ? "" : examinationEntity.getHeightComment());
            holder.tvWeight.setText(examinationEntity.getWeight() + "kg");
            holder.tvEvaluateWeight.setText(examinationEntity.getWeightComment() == null ? "" : examinationEntity.getWeightComment());
        }
        // The listener is replaced on every call, so a recycled row reports the entity of its
        // current position, captured in the final local above.
        holder.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examinationInterface != null) {
                    examinationInterface.checkInfo(examinationEntity.getIds());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.btnCheck)
        TextView btnCheck;
        @Bind(R.id.tvHeight)
        TextView tvHeight;
        @Bind(R.id.tvEvaluateHeight)
        TextView tvEvaluateHeight;
        @Bind(R.id.tvWeight)
        TextView tvWeight;
        @Bind(R.id.tvEvaluateWeight)
        TextView tvEvaluateWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
