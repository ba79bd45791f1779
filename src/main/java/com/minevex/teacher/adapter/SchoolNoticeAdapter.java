/*
 * Shows school notices in a list, one row per SchoolNoticeEntity, with its title, creation time
 * and an unread dot. getView inflates a row only when no recycled view is given and keeps its
 * ViewHolder in the tag. It then resets all three views for each item.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.SchoolNoticeEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

/**
 * 校园公告: 标题、时间, 未读 (isRead 为 0) 的显示红点
 */
public class SchoolNoticeAdapter extends BaseCommAdapter<SchoolNoticeEntity> {

    public SchoolNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_school_notice_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolNoticeEntity schoolNoticeEntity = getItem(position);
        // A null item skips all updates, so a recycled row keeps whatever it showed before.
        if (schoolNoticeEntity != null) {
            // A null or empty title or time becomes "", so a recycled row never keeps old text.
            holder.tvTitle.setText(TextUtils.isEmpty(schoolNoticeEntity.getTitle()) ? "" : schoolNoticeEntity.getTitle());
            holder.tvTime.setText(TextUtils.isEmpty(schoolNoticeEntity.getGmtCreate()) ? "" : schoolNoticeEntity.getGmtCreate());
            // Only isRead == 0 shows the dot. Any other value hides it with INVISIBLE, which keeps
            // its layout space.
            holder.ivPoint.setVisibility(schoolNoticeEntity.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivPoint)
        ImageView ivPoint;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
