/*
 * Lists leave requests with their approval state. For each entity, getView shows an avatar or a
 * two-character name badge, the applicant's name, and a submission time relative to today. It also
 * shows the leave type, the leave period with either a day-type name or a rounded day count, and a
 * status line parsed as HTML.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ApprovalPendingEntity;
import com.minevex.teacher.enums.LeaveDayType;
import com.minevex.teacher.enums.LeaveType;

import java.util.Date;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class ApprovalPendingAdapter extends BaseCommAdapter<ApprovalPendingEntity> {
    public ApprovalPendingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        if (view == null) {
            // Inflating against viewGroup without attaching keeps the layout params declared on
            // the item layout's root.
            view = inflater.inflate(R.layout.common_approval_pending_item, viewGroup, false);
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);
        } else {
            // A recycled row gets a new holder bound to it instead of the tagged one, so
            // ButterKnife looks up the views again on every call for that row.
            mHolder = new ViewHolder(view);
        }
        final ApprovalPendingEntity approvalPendingEntity = getItem(position);
        if (approvalPendingEntity != null) {
            if (TextUtils.isEmpty(approvalPendingEntity.getHeadImg())) {
                mHolder.tvHandName.setVisibility(View.VISIBLE);
                mHolder.ivUserHand.setVisibility(View.GONE);
                // Only the last two characters of a longer name appear in the badge, so "ABCDE"
                // gives "DE"; null or short names are set as they are.
                if (approvalPendingEntity.getName() != null && approvalPendingEntity.getName().length() > 2) {
                    mHolder.tvHandName.setText(approvalPendingEntity.getName().substring(approvalPendingEntity.getName().length() - 2));
                } else {
                    mHolder.tvHandName.setText(approvalPendingEntity.getName());
                }
            } else {
                mHolder.tvHandName.setVisibility(View.GONE);
                mHolder.ivUserHand.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, approvalPendingEntity.getHeadImg(), mHolder.ivUserHand, R.mipmap.del);
            }
            mHolder.tvName.setText(TextUtils.isEmpty(approvalPendingEntity.getName()) ? "" : approvalPendingEntity.getName());
            // gmtCreate is compared as a date against today and then yesterday. A match shows a
            // day prefix plus HH:mm, and anything else shows MM.dd HH:mm. The conversion calls
            // read gmtCreate with the yyyy-MM-dd HH:mm:ss pattern.
            if (TimeUtils.formatDate(approvalPendingEntity.getGmtCreate()).equals(TimeUtils.getDate())) {
                mHolder.tvTime.setText("今天 " + TimeUtils.formatDate(approvalPendingEntity.getGmtCreate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            } else if (TimeUtils.formatDate(approvalPendingEntity.getGmtCreate()).equals(TimeUtils.getYesterday(new Date()))) {
                mHolder.tvTime.setText("昨天 " + TimeUtils.formatDate(approvalPendingEntity.getGmtCreate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            } else {
                mHolder.tvTime.setText(TimeUtils.formatDate(approvalPendingEntity.getGmtCreate(), "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm"));
            }

            mHolder.tvAskForLeaveType.setText(mContext.getResources().getString(R.string.approval_type, LeaveType.getName(approvalPendingEntity.getType())));

            // Below one day, for example 0.5, the third placeholder is the LeaveDayType name of
            // dayType. Otherwise the day count is rounded, so 2.6 shows 共3天 and 1.4 shows 共1天.
            // Start and end are reformatted from yyyy-MM-dd to yyyy.MM.dd in both cases.
            if (approvalPendingEntity.getDayNum() < 1) {
                mHolder.tvAskForLeaveTime.setText(mContext.getResources().getString(R.string.ask_for_leave_interval,
                                TimeUtils.formatDate(approvalPendingEntity.getStart(), "yyyy-MM-dd", "yyyy.MM.dd"),
                                TimeUtils.formatDate(approvalPendingEntity.getEnd(), "yyyy-MM-dd", "yyyy.MM.dd"),
                        LeaveDayType.getName(approvalPendingEntity.getDayType()))
                );
            } else {
                mHolder.tvAskForLeaveTime.setText(mContext.getResources().getString(R.string.ask_for_leave_interval,
                                TimeUtils.formatDate(approvalPendingEntity.getStart(), "yyyy-MM-dd", "yyyy.MM.dd"),
                                TimeUtils.formatDate(approvalPendingEntity.getEnd(), "yyyy-MM-dd", "yyyy.MM.dd"),
                        "共" + Math.round(approvalPendingEntity.getDayNum()) + "天")
                );
            }
            // Status 1 uses approved_pass and status 2 uses approved_pass_no. Any other value uses
            // approval_pending_name filled with the checker's name.
            if (approvalPendingEntity.getCheckStatus() == 1) {
                mHolder.tvApprovalPending.setText(Html.fromHtml(mContext.getResources().getString(R.string.approved_pass)));
            } else if (approvalPendingEntity.getCheckStatus() == 2) {
                mHolder.tvApprovalPending.setText(Html.fromHtml(mContext.getResources().getString(R.string.approved_pass_no)));
            } else {
                mHolder.tvApprovalPending.setText(Html.fromHtml(mContext.getResources().getString(R.string.approval_pending_name, approvalPendingEntity.getCheckName())));
            }
        }
        return view;
    }

    /**
     * The matching ViewBinder fills these fields through ButterKnife.bind. Unlike the other
     * holders, this one is a non-static inner class, so each instance keeps a reference to its
     * adapter.
     */
    class ViewHolder {
        @Bind(R.id.ivUserHand)
        CircleImageView ivUserHand;
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.rl_head)
        RelativeLayout rlHead;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAskForLeaveType) //假条类型
        TextView tvAskForLeaveType;
        @Bind(R.id.tvAskForLeaveTime) //假条时间段
        TextView tvAskForLeaveTime;
        @Bind(R.id.tvApprovalPending) //同意驳回人  审批状态
        TextView tvApprovalPending;
        @Bind(R.id.tvTime) //提交时间
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
