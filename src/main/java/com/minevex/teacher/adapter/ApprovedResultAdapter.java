/*
 * Fills each row of a list of approval steps from an ApprovedResultEntity. getView reuses a row
 * and its ViewHolder through the view tag. It then sets connector lines by position and an avatar
 * that is either a loaded image or the last two characters of the name on a coloured circle. It
 * also sets a status label coloured by checkStatus, the formatted check time and an optional
 * comment. Every visibility is set in both branches, because a recycled row may still show state
 * from an earlier position.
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
import com.minevex.teacher.entitys.ApprovedResultEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class ApprovedResultAdapter extends BaseCommAdapter<ApprovedResultEntity> {
    public ApprovedResultAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created only when a row is freshly inflated and stored as its tag;
        // recycled rows get it back from the tag instead of binding again.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_approved_result_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        ApprovedResultEntity approvedResultEntity = getItem(position);

        // A null item leaves a recycled row showing whatever it displayed before.
        if (approvedResultEntity != null) {

            // Hides the connector above the first row and below the last, keeping their space with
            // INVISIBLE. With 3 items, row 0 hides lineTop, row 2 hides lineBottom and row 1 shows
            // both. A single item hides both.
            if (position == 0) {
                mHolder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                mHolder.lineTop.setVisibility(View.VISIBLE);
            }

            if (position == getCount() - 1) {
                mHolder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                mHolder.lineBottom.setVisibility(View.VISIBLE);
            }

            // Without a head image, the text avatar shows the last two characters of the name. For
            // "Abcde" (length 5), substring(3) gives "de". A name of two characters or fewer is
            // shown whole, and an empty name gives blank text.
            if (TextUtils.isEmpty(approvedResultEntity.getHeadImg())) {
                mHolder.tvHandName.setVisibility(View.VISIBLE);
                mHolder.ivUserHand.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(approvedResultEntity.getName())) {
                    if (approvedResultEntity.getName().length() > 2) {
                        mHolder.tvHandName.setText(approvedResultEntity.getName().substring(approvedResultEntity.getName().length() - 2));
                    } else {
                        mHolder.tvHandName.setText(approvedResultEntity.getName());
                    }
                } else {
                    mHolder.tvHandName.setText("");
                }

            } else {
                mHolder.tvHandName.setVisibility(View.GONE);
                mHolder.ivUserHand.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, approvedResultEntity.getHeadImg(), mHolder.ivUserHand, R.mipmap.del);
            }

            // An empty name is set as "" rather than passed through.
            mHolder.tvName.setText(TextUtils.isEmpty(approvedResultEntity.getName()) ? "" : approvedResultEntity.getName());

            // checkStatus 1 shows "approved" in green, 2 shows "rejected" in red, and 0 shows
            // "pending approval" also in red. Any other value, for example -1, falls through to
            // "application submitted" in the content text colour.
            if (approvedResultEntity.getCheckStatus() == 1) {
                mHolder.tvApprovalResult.setText("已同意");
                mHolder.tvApprovalResult.setTextColor(Color.parseColor("#00a773"));
            } else if (approvedResultEntity.getCheckStatus() == 2) {
                mHolder.tvApprovalResult.setText("已拒绝");
                mHolder.tvApprovalResult.setTextColor(Color.parseColor("#ff0000"));
            } else if (approvedResultEntity.getCheckStatus() == 0) {
                mHolder.tvApprovalResult.setText("待审批");
                mHolder.tvApprovalResult.setTextColor(Color.parseColor("#ff0000"));
            } else {
                mHolder.tvApprovalResult.setText("发起申请");
                mHolder.tvApprovalResult.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
            }

            mHolder.tvTime.setText(TimeUtils.formatDate(approvedResultEntity.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm"));

            // The comment line takes no space when there is no check comment.
            if (TextUtils.isEmpty(approvedResultEntity.getCheckComment())) {
                mHolder.tvExplain.setVisibility(View.GONE);
            } else {
                mHolder.tvExplain.setVisibility(View.VISIBLE);
                mHolder.tvExplain.setText(approvedResultEntity.getCheckComment());
            }

            // The cast requires tvHandName's background to be a GradientDrawable. mutate() gives
            // this view its own drawable state, so recolouring one row does not recolour other
            // views that share the same background.
            GradientDrawable drawable = (GradientDrawable)mHolder.tvHandName.getBackground().mutate();

            // The avatar colour cycles through eight colours by position. Position 9 gives 9 % 8 =
            // 1, the same colour as position 1. The colour is set even when the image avatar is
            // shown and tvHandName is gone.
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
     * Fields are filled by the generated ViewBinder for this class when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.lineTop)
        View lineTop;
        @Bind(R.id.ivUserHand)
        CircleImageView ivUserHand;
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvApprovalResult)
        TextView tvApprovalResult;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.lineBottom)
        View lineBottom;
        @Bind(R.id.tvExplain)
        TextView tvExplain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
