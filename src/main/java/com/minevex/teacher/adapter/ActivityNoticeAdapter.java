/*
 * Shows activity notices in a list backed by BaseCommAdapter. getView reuses a recycled row with
 * the ViewHolder stored in its tag, or inflates a new row and binds a holder through ButterKnife.
 * It then fills the cover image, title, creation time and confirmation line from the entity at
 * that position.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minevex.teacher.R;
import com.minevex.teacher.entitys.EventNotificationEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.TimeUtils;

/**
 * @Description: 活动通知的列表项
 */
public class ActivityNoticeAdapter extends BaseCommAdapter<EventNotificationEntity> {

    public ActivityNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row gets a fresh holder; a recycled row carries its holder in the tag, so the
        // views are looked up once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_activity_notice_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EventNotificationEntity eventNotificationEntity = getItem(position);
        // A null item leaves a recycled row showing whatever it held before.
        if (eventNotificationEntity != null) {
            // An empty or null cover sets the fallback image directly, and Glide uses the same
            // image as its placeholder while loading, so both cases show the same fallback.
            if (!TextUtils.isEmpty(eventNotificationEntity.getCover())) {
                Glide.with(mContext).load(eventNotificationEntity.getCover()).crossFade().centerCrop().placeholder(R.mipmap.dynamic_noimg)
                        .into(holder.ivImg);
            } else {
                holder.ivImg.setImageResource(R.mipmap.dynamic_noimg);
            }
            holder.tvTitle.setText(TextUtils.isEmpty(eventNotificationEntity.getTitle()) ? "" : eventNotificationEntity.getTitle());
            holder.tvTime.setText(TimeUtils.getDateAndTime(eventNotificationEntity.getGmtCreate()));
            // With a count of 3, the number is wrapped in a red font tag, substituted into
            // not_confirm_number and parsed by Html.fromHtml. A zero or negative count shows a
            // fixed all-confirmed text instead.
            if (eventNotificationEntity.getConfirmCount() > 0) {
                holder.tvConfirm.setText(Html.fromHtml(
                        mContext.getResources().getString(R.string.not_confirm_number,
                        "<font color='red'>" + eventNotificationEntity.getConfirmCount() + "</font>")));
            } else {
                holder.tvConfirm.setText("已全部确认收到");
            }
        }
        return convertView;
    }

    /**
     * The matching ViewBinder fills these fields when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvConfirm)
        TextView tvConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
