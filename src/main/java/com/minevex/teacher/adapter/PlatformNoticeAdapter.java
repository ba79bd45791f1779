/*
 * Shows platform notices as rows with the title, the creation time as given, and an icon that
 * tells whether the notice is confirmed. Rows are reused through a tagged ViewHolder, and a null
 * item leaves the row showing its earlier content.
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
import com.minevex.teacher.entitys.NoticeEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

public class PlatformNoticeAdapter extends BaseCommAdapter<NoticeEntity> {

    public PlatformNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.common_platform_notice_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeEntity noticeEntity = getItem(position);
        if (null != noticeEntity) {
            // A null or empty title or time becomes empty text, so a reused row does not keep the
            // old notice's values. gmtCreate is shown as the raw string, without any date
            // formatting.
            holder.tvContent.setText(TextUtils.isEmpty(noticeEntity.getTitle()) ? "" : noticeEntity.getTitle());
            holder.tvTime.setText(TextUtils.isEmpty(noticeEntity.getGmtCreate()) ? "" : noticeEntity.getGmtCreate());
            // A confirmId of exactly "0" shows the not-confirmed icon; any other value shows the
            // confirmed one.
            if (noticeEntity.getConfirmId().equals("0")) {
                holder.btnSee.setImageResource(R.mipmap.notice_not_confirmed);
            } else {
                holder.btnSee.setImageResource(R.mipmap.notice_confirmed);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.messageType)
        ImageView messageType;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.btnSee)
        ImageView btnSee;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
