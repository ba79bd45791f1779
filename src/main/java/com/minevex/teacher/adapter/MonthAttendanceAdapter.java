/*
 * A list adapter for monthly attendance rows, each showing a person's avatar, name and day count.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag, and ButterKnife fills
 * the holder fields. Each row shows either a coloured text avatar or a loaded head image, then the
 * name, then either the formatted count or a fallback icon.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.MonthAttendanceEntity;
import com.minevex.teacher.enums.HeadBgType;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class MonthAttendanceAdapter extends BaseCommAdapter<MonthAttendanceEntity> {

    public MonthAttendanceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created once per inflated row and stored as the tag, so recycled rows skip
        // the view lookups.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_month_attendance_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        MonthAttendanceEntity monthAttendanceEntity = getItem(position);
        // A null item returns the recycled row untouched, so it keeps whatever the previous item
        // displayed.
        if (monthAttendanceEntity != null) {
            // With no head image, the text avatar replaces the image view, and each branch sets
            // both visibilities because the row may be recycled.
            if (TextUtils.isEmpty(monthAttendanceEntity.getHeadImage())) {
                mHolder.tvHandName.setVisibility(View.VISIBLE);
                mHolder.userHand.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(monthAttendanceEntity.getName())) {
                    // Only the last two characters are shown, so "abcde" becomes "de" while a name
                    // of two characters or fewer is shown whole.
                    if (monthAttendanceEntity.getName().length() > 2) {
                        mHolder.tvHandName.setText(monthAttendanceEntity.getName().substring((monthAttendanceEntity.getName().length() - 2)));
                    } else {
                        mHolder.tvHandName.setText(monthAttendanceEntity.getName());
                    }
                } else {
                    mHolder.tvHandName.setText("");
                }
                // mutate gives this row its own drawable state, so recolouring does not change
                // other rows sharing the background; the cast requires the layout background to be
                // a GradientDrawable.
                GradientDrawable myGrad = (GradientDrawable) mHolder.tvHandName.getBackground().mutate();
                // position % 8 + 1 cycles through 1 to 8, so position 10 gives 3, and the returned
                // string must be a colour Color.parseColor accepts.
                myGrad.setColor(Color.parseColor(HeadBgType.getName(position % 8 + 1)));
            } else {
                mHolder.tvHandName.setVisibility(View.GONE);
                mHolder.userHand.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, monthAttendanceEntity.getHeadImage(), mHolder.userHand, R.mipmap.del);
            }
            mHolder.tvName.setText(TextUtils.isEmpty(monthAttendanceEntity.getName()) ? "" : monthAttendanceEntity.getName());
            // A positive count shows the formatted count_day text and hides the icon; zero or
            // negative shows the icon instead.
            if (monthAttendanceEntity.getCount() > 0) {
                mHolder.ivIcon.setVisibility(View.GONE);
                mHolder.tvCount.setVisibility(View.VISIBLE);
                mHolder.tvCount.setText(mContext.getResources().getString(R.string.count_day, monthAttendanceEntity.getCount()));
            } else {
                mHolder.ivIcon.setVisibility(View.VISIBLE);
                mHolder.tvCount.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Fields are package-visible so the generated binder can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
