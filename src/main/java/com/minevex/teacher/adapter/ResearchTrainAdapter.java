/*
 * Fills a timeline of ResearchTrainEntity rows: each row shows the creation month-day and time, an
 * optional cover image, an optional title and a possible year separator. Views are cached in a
 * ViewHolder kept as the row's tag, and the separator compares each item's creation year with that
 * of the next item in listData.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ResearchTrainEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;

public class ResearchTrainAdapter extends BaseCommAdapter<ResearchTrainEntity> {
    public ResearchTrainAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per inflated row and read back from the tag when the row is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_research_train_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ResearchTrainEntity item = getItem(position);
        if (item != null) {
            // Both texts are derived by TimeUtils from the same gmtCreate value.
            viewHolder.tvDate.setText(TimeUtils.getMDTime(item.getGmtCreate()));
            viewHolder.tvTime.setText(TimeUtils.getTime(item.getGmtCreate()));
            // Each optional part sets both the visible and the gone state, since a reused row may
            // still hold the previous item's state.
            if (!TextUtils.isEmpty(item.getCover())) {
                viewHolder.bigImg.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, item.getCover(), viewHolder.bigImg, R.mipmap.dynamic_del);
            } else {
                viewHolder.bigImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(item.getTitle());
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
            }
            // Show a year separator when the next item belongs to a different year
            if ((listData.size() - 1) > position) {
                // If row 3 and row 4 were created in different years, row 3 shows the separator
                // labelled with row 4's year through R.string.add_year, so the label names the
                // year of the rows that follow. The last row never shows a separator because the
                // outer check needs a next item.
                if (!TimeUtils.getYear(item.getGmtCreate()).equals(TimeUtils.getYear(getItem(position + 1).getGmtCreate()))) {
                    viewHolder.rlLineYear.setVisibility(View.VISIBLE);
                    viewHolder.tvDateYear.setText(mContext.getString(R.string.add_year, TimeUtils.getYear(getItem(position + 1).getGmtCreate())));
                } else {
                    viewHolder.rlLineYear.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlLineYear.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.bigImg)
        ImageView bigImg;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.rl_line_year)
        RelativeLayout rlLineYear;
        @Bind(R.id.tvDateYear)
        TextView tvDateYear;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
