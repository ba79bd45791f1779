/*
 * Lists the students of a payment as rows with a paid or unpaid label, an avatar and the name.
 * getView reuses rows through a tagged ViewHolder. For each student it either loads the head image
 * into the round image view or, when there is no image, shows the last two characters of the name
 * on a coloured badge. The badge colour cycles through eight fixed colours by list position.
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
import com.minevex.teacher.entitys.PayStudentEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class PayStudentDetailsAdapter extends BaseCommAdapter<PayStudentEntity> {

    public PayStudentDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.commonn_pay_student_details_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayStudentEntity payStudentEntity = getItem(position);

        if (payStudentEntity != null) {
            // Only a payed value of 0 counts as unpaid and gets red text; any other value shows
            // the paid label in green.
            if (payStudentEntity.getPayed() == 0) {
                holder.tvPayStatus.setText("未缴费");
                holder.tvPayStatus.setTextColor(Color.parseColor("#e70010"));
            } else {
                holder.tvPayStatus.setText("已缴费");
                holder.tvPayStatus.setTextColor(Color.parseColor("#08b183"));
            }

            // The two avatar views are exclusive. Each branch sets the visibility of both, since a
            // recycled row may come from the other branch.
            if (!TextUtils.isEmpty(payStudentEntity.getHeadImg())) {
                holder.userHand.setVisibility(View.VISIBLE);
                holder.tvHandName.setVisibility(View.GONE);
                GlideUtils.getInstance().loadImg(mContext, payStudentEntity.getHeadImg(), holder.userHand);
            } else {
                holder.userHand.setVisibility(View.GONE);
                holder.tvHandName.setVisibility(View.VISIBLE);

                // A name longer than two characters is cut to its last two. For example, a
                // five-character name becomes substring(3, 5), the characters at indices 3 and 4.
                // A name of two or fewer characters, or null, is shown as it is.
                if (payStudentEntity.getName() != null && payStudentEntity.getName().length() > 2) {
                    holder.tvHandName.setText(payStudentEntity.getName().substring(payStudentEntity.getName().length() - 2, payStudentEntity.getName().length()));
                } else {
                    holder.tvHandName.setText(payStudentEntity.getName());
                }

                // mutate() gives this badge its own drawable state, so setting its colour does not
                // recolour other rows that share the same background. The background must be a
                // GradientDrawable or the cast fails. position % 8 picks the colour: position 10
                // gives case 2, and position 7 gives the last colour.
                GradientDrawable drawable = (GradientDrawable) holder.tvHandName.getBackground().mutate();
                //设置填充颜色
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

            // A null name becomes empty text so a recycled row does not keep the previous
            // student's name.
            holder.tvName.setText(payStudentEntity.getName() == null ? "" : payStudentEntity.getName());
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
        @Bind(R.id.tvPayStatus)
        TextView tvPayStatus;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
