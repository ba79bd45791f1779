/*
 * Lists students, one row each with an avatar photo or a colored two-character name badge, the
 * name, a birthday line and an information button. getView reuses rows through the holder kept in
 * the view's tag and fills them from the entity at that position. The birthday line is shown only
 * when TimeUtils.isCurrentMonth accepts the date. Tapping the information button passes the
 * student's id to the StudentInterface set through setOnStudentInterface, and does nothing when
 * none is set.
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
import com.minevex.teacher.entitys.StudentEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class InfantRecordAdapter extends BaseCommAdapter<StudentEntity> {

    private StudentInterface studentInterface;

    public void setOnStudentInterface(StudentInterface studentInterface) {
        this.studentInterface = studentInterface;
    }

    public InfantRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_infant_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudentEntity studentEntity = getItem(position);
        if (studentEntity != null) {
            //判断是否有头像，决定是否显示文字
            if(!TextUtils.isEmpty(studentEntity.getHeadImg())){
                holder.userHand.setVisibility(View.VISIBLE);
                holder.tvHandName.setVisibility(View.GONE);
                //加载圆形图片
                GlideUtils.getInstance().loadImg(mContext,studentEntity.getHeadImg(),holder.userHand);
            }else{
                //显示文字
                holder.userHand.setVisibility(View.GONE);
                holder.tvHandName.setVisibility(View.VISIBLE);
                //昵称 取后两个字显示
                if(studentEntity.getName() != null && studentEntity.getName().length() > 2){
                    holder.tvHandName.setText(studentEntity.getName().substring(studentEntity.getName().length()-2,studentEntity.getName().length()));
                }else{
                    holder.tvHandName.setText(studentEntity.getName());
                }
                //昵称颜色
                GradientDrawable myGrad = (GradientDrawable)holder.tvHandName.getBackground().mutate();
                switch (position % 8) {
                    case 0:
                        myGrad.setColor(Color.parseColor("#ec635a"));
                        break;
                    case 1:
                        myGrad.setColor(Color.parseColor("#ff0000"));
                        break;
                    case 2:
                        myGrad.setColor(Color.parseColor("#61899b"));
                        break;
                    case 3:
                        myGrad.setColor(Color.parseColor("#6cbc59"));
                        break;
                    case 4:
                        myGrad.setColor(Color.parseColor("#f18f73"));
                        break;
                    case 5:
                        myGrad.setColor(Color.parseColor("#f9bf00"));
                        break;
                    case 6:
                        myGrad.setColor(Color.parseColor("#eb6f8f"));
                        break;
                    case 7:
                        myGrad.setColor(Color.parseColor("#0088cc"));
                        break;
                }
            }
            //姓名
            holder.tvName.setText(studentEntity.getName() == null ? "" : studentEntity.getName());
            String birthday = studentEntity.getBirthday();
            // The birthday text shows only when it is non-empty and TimeUtils.isCurrentMonth
            // accepts it. INVISIBLE, unlike GONE, keeps the view's space in the layout.
            if (!TextUtils.isEmpty(birthday) && TimeUtils.isCurrentMonth(birthday)) {
                holder.tvBirthday.setVisibility(View.VISIBLE);
                holder.tvBirthday.setText(TimeUtils.getBirthday(birthday));
            }else{
                holder.tvBirthday.setVisibility(View.INVISIBLE);
            }
            // The click handler is replaced on each bind and captures this row's final
            // studentEntity, so a recycled row sends the id of the student it now shows.
            holder.btnInformation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(studentInterface != null){
                        studentInterface.information(studentEntity.getStudentId());
                    }
                }
            });
        }
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.btnInformation)
        TextView btnInformation;
        @Bind(R.id.tvBirthday)
        TextView tvBirthday;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvHandName)
        TextView tvHandName;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives getStudentId() of the tapped row's entity.
     */
    public interface StudentInterface{
        void information(String studentId);

    }
}
