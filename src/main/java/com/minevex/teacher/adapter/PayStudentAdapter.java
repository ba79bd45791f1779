/*
 * Shows each PayEntity of the adapter's list as one row with the paid count against the total, the
 * title, the creation date, an open or closed status stripe and an optional remark. getView reuses
 * recycled rows through a tagged ViewHolder whose views ButterKnife binds once, when the row is
 * inflated. A tap on a row's check button goes to whichever PayCheckInterface was last set,
 * carrying that row's entity.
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
import com.minevex.teacher.entitys.PayEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.TimeUtils;

public class PayStudentAdapter extends BaseCommAdapter<PayEntity> {

    /**
     * Optional and possibly null. It is read at click time, not at bind time, so setting it later
     * also covers rows already on screen.
     */
    private PayCheckInterface payCheckInterface;

    public void setPayCheckInterface(PayCheckInterface payCheckInterface) {
        this.payCheckInterface = payCheckInterface;
    }

    public PayStudentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and tagged with a new holder only when no recycled view is offered; a
        // recycled row's tag is cast back to this adapter's ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_pay_student_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PayEntity payEntity = getItem(position);
        if (payEntity != null) {
            holder.tvPayNumber.setText(Html.fromHtml("已缴人数：<font color='red'>" + payEntity.getPayed() + "</font>人"));
            holder.tvAllNumber.setText("应缴人数：" + payEntity.getAll() + "人");
            holder.tvName.setText(payEntity.getTitle() == null ? "" : payEntity.getTitle());
            holder.tvDate.setText(TimeUtils.formatDate(payEntity.getGmtCreate()));
            // Any nonzero status counts as open and gets the green stripe; only 0 gives the
            // closed, red state.
            if (payEntity.getStatus() != 0) {
                holder.lineType.setBackgroundColor(Color.parseColor("#8ec51f"));
                holder.tvType.setText("状态：正常");
            } else {
                holder.lineType.setBackgroundColor(Color.parseColor("#e60111"));
                holder.tvType.setText("状态：关闭");
            }

            // A null or empty remark hides the remark line, and it must be hidden explicitly
            // because the row may be recycled from one that showed a remark.
            if (!TextUtils.isEmpty(payEntity.getRemark())) {
                holder.lineRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText(Html.fromHtml("<font color='#00a773'>用途说明  </font>" + payEntity.getRemark()));
            } else {
                holder.lineRemark.setVisibility(View.GONE);
            }

            // Each bind sets a new listener that replaces the one from the row's previous item, so
            // the callback always receives the entity now at this position.
            holder.btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payCheckInterface != null) payCheckInterface.checkStudentsPay(payEntity);
                }
            });
        }

        return convertView;
    }

    public interface PayCheckInterface {
        void checkStudentsPay(PayEntity payEntity);
    }

    static class ViewHolder {
        @Bind(R.id.lineType)
        LinearLayout lineType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.btnCheck)
        TextView btnCheck;
        @Bind(R.id.tvAllNumber)
        TextView tvAllNumber;
        @Bind(R.id.tvPayNumber)
        TextView tvPayNumber;
        @Bind(R.id.lineRemark)
        LinearLayout lineRemark;
        @Bind(R.id.tvRemark)
        TextView tvRemark;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
