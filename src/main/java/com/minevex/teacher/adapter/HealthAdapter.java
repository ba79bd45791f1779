/*
 * Adapts HealthEntity records into rows showing an avatar or a coloured two-character name badge,
 * the full name, and height and weight. getView reuses rows via a tag-held ViewHolder and picks
 * avatar or badge by whether a head image URL is present. The badge is tinted by list position,
 * and a zero height or weight is shown as blank.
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
import com.minevex.teacher.entitys.HealthEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class HealthAdapter extends BaseCommAdapter<HealthEntity> {
    public HealthAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_health_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HealthEntity healthEntity = getItem(position);
        if (healthEntity != null) {
            // A non-empty image URL shows the avatar and hides the badge; otherwise the badge
            // takes its place, so only one of the two is visible.
            if (!TextUtils.isEmpty(healthEntity.getHeadImg())) {
                holder.userHand.setVisibility(View.VISIBLE);
                holder.tvHandName.setVisibility(View.GONE);
                GlideUtils.getInstance().loadImg(mContext, healthEntity.getHeadImg(), holder.userHand);
            } else {
                holder.userHand.setVisibility(View.GONE);
                holder.tvHandName.setVisibility(View.VISIBLE);
                // The badge holds the last two characters of longer names: a three-character name
                // gives substring(1, 3). Names of two characters or fewer, or null, are shown as
                // they are.
                if (healthEntity.getName() != null && healthEntity.getName().length() > 2) {
                    holder.tvHandName.setText(healthEntity.getName().substring(healthEntity.getName().length() - 2, healthEntity.getName().length()));
                } else {
                    holder.tvHandName.setText(healthEntity.getName());
                }
                // mutate confines this colour change to this row's drawable instead of the state
                // shared by every badge from the same resource. Tinting happens only when the
                // badge is shown.
                GradientDrawable drawable = (GradientDrawable) holder.tvHandName.getBackground().mutate();
                // Eight colours repeat by position, so position 10 (10 % 8 = 2) matches position
                // 2.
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
            }
            // Null or empty names become empty text, clearing a recycled row's old name.
            holder.tvName.setText(TextUtils.isEmpty(healthEntity.getName()) ? "" : healthEntity.getName());
            // Zero counts as not recorded and leaves the text blank; any other value is shown with
            // its unit appended.
            holder.tvWeight.setText(healthEntity.getWeight() == 0 ? "" : (String.valueOf(healthEntity.getWeight()) + "kg"));
            holder.tvHeight.setText(healthEntity.getHeight() == 0 ? "" : (String.valueOf(healthEntity.getHeight()) + "cm"));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvHeight)
        TextView tvHeight;
        @Bind(R.id.tvWeight)
        TextView tvWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
