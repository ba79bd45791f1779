/*
 * Adapts EventNotificationEntity records into notification rows. Each row shows a title, an
 * optional cover image, a relative creation time and a confirm count, plus a work count when
 * uploads are enabled. getView reuses rows through a tag-held ViewHolder and overwrites each shown
 * field for non-null items, so recycled rows do not keep stale content.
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
import com.minevex.teacher.entitys.EventNotificationEntity;

import java.util.Date;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;

public class EventNotificationAdapter extends BaseCommAdapter<EventNotificationEntity> {
    public EventNotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_event_notification_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final EventNotificationEntity notificationEntity = getItem(position);
        if (notificationEntity != null) {
            // A null title shows as empty rather than leaving the recycled row's previous text.
            mHolder.tvTitle.setText(notificationEntity.getTitle() == null ? "" : notificationEntity.getTitle());
            // Without a cover the image view is hidden, so the row takes no space for it.
            if (!TextUtils.isEmpty(notificationEntity.getCover())) {
                mHolder.bigImg.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImage(mContext, notificationEntity.getCover(), mHolder.bigImg, R.mipmap.dynamic_del);
            } else {
                mHolder.bigImg.setVisibility(View.GONE);
            }
            final String time = notificationEntity.getGmtCreate();
            if (!TextUtils.isEmpty(time)) {
                // The date part of the creation time is compared with today's and then yesterday's
                // date as given by TimeUtils. A match shows the word for today or yesterday plus
                // HH:mm, for example 08:05; any other time shows the full year-month-day plus
                // HH:mm. The input must follow the yyyy-MM-dd HH:mm:ss pattern.
                if (TimeUtils.getDate().equals(TimeUtils.formatDate(time))) {
                    mHolder.tvDate.setText("今天" + " " + TimeUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                } else if (TimeUtils.getYesterday(new Date()).equals(TimeUtils.formatDate(time))) {
                    mHolder.tvDate.setText("昨天" + " " + TimeUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                } else {
                    mHolder.tvDate.setText(TimeUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
                }
            } else {
                // Cleared so a recycled row does not keep the previous item's date.
                mHolder.tvDate.setText("");
            }
            // The count fills a placeholder in the confirm_num string, which is then parsed as
            // HTML, so markup in that resource takes effect.
            mHolder.confirmNum.setText(Html.fromHtml(mContext.getString(R.string.confirm_num, String.valueOf(notificationEntity.getConfirmCount()))));
            // A workUpload of zero hides the whole work block; only otherwise is the work count
            // filled in.
            if (notificationEntity.getWorkUpload() == 0) {
                mHolder.llProduction.setVisibility(View.GONE);
            } else {
                mHolder.llProduction.setVisibility(View.VISIBLE);
                mHolder.productionNum.setText(Html.fromHtml(mContext.getString(R.string.production_num, String.valueOf(notificationEntity.getNumber()))));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.bigImg)
        ImageView bigImg;
        @Bind(R.id.confirmNum)
        TextView confirmNum;
        @Bind(R.id.productionNum)
        TextView productionNum;
        @Bind(R.id.ll_production)
        LinearLayout llProduction;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
