/*
 * Renders approver slots. An entity with empty ids is an "add" slot showing a fixed local image,
 * and any other entity is an approver shown with a head image or a two-character name badge plus a
 * delete cover. A tap on the head container goes to OnClickListener: addApproved for the add slot,
 * delete otherwise, each with the row position. The ivPoint marker appears only on approver rows
 * at positions 0 to 8. Rows are recycled through a tagged ViewHolder, so each bind sets every
 * visibility explicitly.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ApprovedEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class SelectApproverAdapter extends BaseCommAdapter<ApprovedEntity> {

    /**
     * Set through setOnClickListener. While it is null, taps on a row do nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public SelectApproverAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_select_approver_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ApprovedEntity approvedEntity = getItem(position);
        if (approvedEntity != null) {

                // Empty ids marks the add slot. It hides the point marker, the delete cover and
                // the badge so that no leftover state from a recycled approver row shows.
                if (TextUtils.isEmpty(approvedEntity.getIds())){
                    mHolder.ivPoint.setVisibility(View.GONE);
                    mHolder.ivDeleteCover.setVisibility(View.GONE);
                    mHolder.tvHandName.setVisibility(View.GONE);
                    mHolder.userHand.setVisibility(View.VISIBLE);
                    // The add icon is a local mipmap loaded with Glide directly, not through
                    // GlideUtils.
                    Glide.with(mContext).load(R.mipmap.leaveask_addman).into(mHolder.userHand);
                }else {
                    // Every approver row shows the delete cover, which matches the delete callback
                    // the same row fires when tapped.
                    mHolder.ivDeleteCover.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(approvedEntity.getHeadImg())){
                        mHolder.userHand.setVisibility(View.GONE);
                        mHolder.tvHandName.setVisibility(View.VISIBLE);
                        // Only the last two characters of a long name are kept. A seven-character
                        // name such as "abcdefg" becomes "fg".
                        if (approvedEntity.getName() != null && approvedEntity.getName().length()>2){
                            mHolder.tvHandName.setText(approvedEntity.getName().substring(approvedEntity.getName().length() - 2));
                        }else {
                            mHolder.tvHandName.setText(approvedEntity.getName());
                        }

                    }else {
                        mHolder.userHand.setVisibility(View.VISIBLE);
                        mHolder.tvHandName.setVisibility(View.GONE);
                        GlideUtils.getInstance().loadImg(mContext,approvedEntity.getHeadImg(),mHolder.userHand,R.mipmap.del);
                    }
                    // The marker is positional. Positions 0 to 8 show it and position 9 or later
                    // hides it, whatever the entity.
                    if (position>=9){
                        mHolder.ivPoint.setVisibility(View.GONE);
                    }else {
                        mHolder.ivPoint.setVisibility(View.VISIBLE);
                    }
                }
            // mutate() detaches this badge's drawable state so the per-position color does not
            // spread to other rows. The color cycles over eight values as position % 8, so
            // position 9 gets the second color.
            GradientDrawable drawable = (GradientDrawable)  mHolder.tvHandName.getBackground().mutate();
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
            // A new listener is set on each bind so it captures the position and entity the
            // recycled row now holds. The ids test runs at tap time, using the same add-slot rule
            // as the display.
            mHolder.rlHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null) {
                        if (TextUtils.isEmpty(approvedEntity.getIds())){
                            onClickListener.addApproved(position);
                        }else {
                            onClickListener.delete(position);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Callbacks carry only the adapter position. The caller must map it back to its own list.
     */
    public interface OnClickListener {
        void addApproved(int position);
        void delete(int position);
    }

    static class ViewHolder {
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.ivDeleteCover)
        ImageView ivDeleteCover;
        @Bind(R.id.ivPoint)
        ImageView ivPoint;
        /**
         * rlHead is the head container that receives taps.
         */
        @Bind(R.id.rl_head)
        RelativeLayout rlHead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
