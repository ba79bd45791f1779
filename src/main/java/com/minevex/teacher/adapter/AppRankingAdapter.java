/*
 * Lists ranking entries with their rank number, an avatar or a name badge, the name and a count.
 * getView recycles rows through the tagged ViewHolder. It shows either the loaded head image or a
 * text badge built from the name, tints the badge by position, and colors the count by size.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.AppRankingEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class AppRankingAdapter extends BaseCommAdapter<AppRankingEntity> {
    public AppRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.common_app_ranking_item, null);
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        final AppRankingEntity appRankingEntity = getItem(position);
        if (appRankingEntity != null) {
            // Positions are zero-based, so the first item shows 1 and position 9 shows 10.
            mHolder.tvPosition.setText(String.valueOf(position + 1));
            if (!TextUtils.isEmpty(appRankingEntity.getHeadImg())) {
                // Visibility is switched in both branches because rows are recycled: a row that
                // showed a badge must hide it when an avatar is present.
                GlideUtils.getInstance().loadImg(mContext, appRankingEntity.getHeadImg(), mHolder.userHand);
                mHolder.userHand.setVisibility(View.VISIBLE);
                mHolder.tvHandName.setVisibility(View.GONE);
            } else {
                mHolder.userHand.setVisibility(View.GONE);
                mHolder.tvHandName.setVisibility(View.VISIBLE);
                // Names longer than two characters keep only the last two. For "ABCDE", length 5,
                // substring(3, 5) gives "DE". Shorter or null names are set unchanged.
                if (appRankingEntity.getName() != null && appRankingEntity.getName().length() > 2) {
                    mHolder.tvHandName.setText(appRankingEntity.getName().substring(appRankingEntity.getName().length() - 2, appRankingEntity.getName().length()));
                } else {
                    mHolder.tvHandName.setText(appRankingEntity.getName());
                }
            }
            // mutate gives this row's background its own state, so the color set below does not
            // spread to other rows sharing the drawable. The cast requires the badge background to
            // be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) mHolder.tvHandName.getBackground().mutate();
            // Badge colors cycle through eight values by position: position 9 gives 9 % 8 = 1,
            // which selects #ff0000. The color is set even when the avatar is shown instead.
            switch (position % 8) {
                case 0:
                    drawable.setColor(Color.parseColor("#ec635a"));
                    break;
                case 1:
                    drawable.setColor(Color.parseColor("#ff0000"));
                    break;
                case 2:
                    drawable.setColor(Color.parseColor("#61899b"));
                    break;
                case 3:
                    drawable.setColor(Color.parseColor("#6cbc59"));
                    break;
                case 4:
                    drawable.setColor(Color.parseColor("#f18f73"));
                    break;
                case 5:
                    drawable.setColor(Color.parseColor("#f9bf00"));
                    break;
                case 6:
                    drawable.setColor(Color.parseColor("#eb6f8f"));
                    break;
                case 7:
                    drawable.setColor(Color.parseColor("#0088cc"));
                    break;
            }
            mHolder.tvName.setText(appRankingEntity.getName() == null ? "" : appRankingEntity.getName());
            // Counts above 99, such as 100, get orange text; 99 or less gets common_bg_color.
            if (appRankingEntity.getCount() > 99) {
                mHolder.tvRanking.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                mHolder.tvRanking.setTextColor(mContext.getResources().getColor(R.color.common_bg_color));
            }
            mHolder.tvRanking.setText(String.valueOf(appRankingEntity.getCount()));
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvRanking)
        TextView tvRanking;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
