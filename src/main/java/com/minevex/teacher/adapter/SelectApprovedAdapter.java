/*
 * Renders each ApprovedEntity as an avatar plus a full name. When a head image URL is set, the
 * image is loaded through GlideUtils. Otherwise a text badge shows at most the last two characters
 * of the name, on a background tinted by row position. Rows are recycled through a ViewHolder kept
 * in the row view's tag, so each bind must reset every visible state that could vary.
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
import com.minevex.teacher.entitys.ApprovedEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

/**
 * Relies on BaseCommAdapter for the item list, getItem, the inflater and mContext used in getView.
 */
public class SelectApprovedAdapter extends BaseCommAdapter<ApprovedEntity> {


    public SelectApprovedAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated against parent without attaching it, so the parent's layout params
        // apply. The ButterKnife-bound holder is stored as the tag, and recycled rows skip the
        // view lookups.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_approver_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ApprovedEntity approvedEntity = getItem(position);
        if (approvedEntity != null) {
            // Both visibilities are set in each branch because a recycled row may still show the
            // other mode from its previous item.
            if (!TextUtils.isEmpty(approvedEntity.getHeadImg())) {
                mHolder.tvHandName.setVisibility(View.GONE);
                mHolder.userHand.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, approvedEntity.getHeadImg(), mHolder.userHand, R.mipmap.del);
            } else {
                mHolder.tvHandName.setVisibility(View.VISIBLE);
                mHolder.userHand.setVisibility(View.GONE);
                // The badge takes the tail of the name. For a five-character name "abcde",
                // substring(5 - 2) gives "de". Names of one or two characters are shown whole.
                if (!TextUtils.isEmpty(approvedEntity.getName())){
                    if (approvedEntity.getName().length() > 2) {
                        mHolder.tvHandName.setText(approvedEntity.getName().substring(approvedEntity.getName().length() - 2));
                    } else {
                        mHolder.tvHandName.setText(approvedEntity.getName());
                    }
                }else {
                    // This clears a badge text left over from a recycled row when the name is
                    // empty.
                    mHolder.tvHandName.setText("");
                }

            }
            // A null name is replaced with an empty string before display.
            mHolder.tvName.setText(TextUtils.isEmpty(approvedEntity.getName()) ? "" : approvedEntity.getName());
            // The background must be a GradientDrawable or the cast fails. Calling mutate() gives
            // this view its own drawable state, so setting the color does not change other rows
            // that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) mHolder.tvHandName.getBackground().mutate();
            // One of eight fixed colors is picked by position modulo 8. For example, position 10
            // gives 10 % 8 = 2, the third case, so the cycle repeats every eight rows. The tint is
            // applied even when the badge is hidden.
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
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife from the view ids in common_approver_item when the
     * holder is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
