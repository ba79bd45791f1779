/*
 * Renders one attendance row per child: an avatar photo or a two-character name badge, the name, a
 * status text, and up to three extra controls (a view-cause button, a clock-in time and a
 * state-update button). getView hides all three controls first, then showType and the id fields
 * below decide which ones reappear and what the status says. setIsComeSchool gates the update
 * button last of all. Both buttons report their row position to the OnCheckCauseListener, if one
 * was set.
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
import com.minevex.teacher.entitys.AttendanceEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CircleImageView;

public class InfantAttendanceAdapter extends BaseCommAdapter<AttendanceEntity> {
    private OnCheckCauseListener onCheckCauseListener;
    /**
     * This flag is read only inside getView, so rows that are already drawn keep their state until
     * they are bound again.
     */
    private boolean isComeSchool;

    public void setOnCheckCauseListener(OnCheckCauseListener onCheckCauseListener) {
        this.onCheckCauseListener = onCheckCauseListener;
    }

    public InfantAttendanceAdapter(Context mContext) {
        super(mContext);
    }

    public void setIsComeSchool(boolean isComeSchool) {
        this.isComeSchool = isComeSchool;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_infant_attendance_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttendanceEntity attendanceEntity = getItem(position);
        if (attendanceEntity != null) {
            // With a head image URL the photo is shown and the badge hidden; otherwise the badge
            // shows a short form of the name.
            if(!TextUtils.isEmpty(attendanceEntity.getHeadImg())){
                GlideUtils.getInstance().loadImg(mContext,attendanceEntity.getHeadImg(),holder.userHand);
                holder.userHand.setVisibility(View.VISIBLE);
                holder.tvHandName.setVisibility(View.GONE);
            }else{
                holder.userHand.setVisibility(View.GONE);
                holder.tvHandName.setVisibility(View.VISIBLE);
                //昵称 取后两个字显示
                if(attendanceEntity.getName() != null && attendanceEntity.getName().length() > 2){
                    holder.tvHandName.setText(attendanceEntity.getName().substring(attendanceEntity.getName().length()-2,attendanceEntity.getName().length()));
                }else{
                    holder.tvHandName.setText(attendanceEntity.getName());
                }
            }
            holder.tvName.setText(attendanceEntity.getName() == null ? "" : attendanceEntity.getName());
            // All three controls start hidden because the view may be recycled from a row that
            // showed them; each branch below turns on only what it needs.
            holder.btnCheck.setVisibility(View.GONE);
            holder.tvClockDate.setVisibility(View.GONE);
            holder.btnUpdateState.setVisibility(View.GONE);

            // Types 1 and 2 share one rule set: a signId of "0" leads to the leave and no-clock-in
            // checks, and any other value leads to the clocked-in display. A showType outside 1–4
            // sets no status, so tvType keeps its recycled text.
            if(attendanceEntity.getShowType() == 1  || attendanceEntity.getShowType() == 2){
                if("0".equals(attendanceEntity.getSignId())){
                    // An askLeaveId of "0" shows the clock_in_null text and the update button; any
                    // other value builds a leave status from dayNum.
                    if("0".equals(attendanceEntity.getAskLeaveId())){
                        holder.tvType.setText(R.string.clock_in_null);
                        holder.btnUpdateState.setVisibility(View.VISIBLE);
                    }else{
                        // A non-"0" leaveTeacherId shows the fixed prefix plus dayNum. With "0", a
                        // dayNum containing 午 is shown as is, any other non-empty dayNum becomes
                        // the fixed full-day text, and an empty one gives ask_for_leave. The same
                        // decision repeats under types 3 and 4.
                        if(!"0".equals(attendanceEntity.getLeaveTeacherId())){
                            holder.tvType.setText("未打卡,"+attendanceEntity.getDayNum());
                        }else{
                            if(!TextUtils.isEmpty(attendanceEntity.getDayNum())){
                                if(attendanceEntity.getDayNum().contains("午")){
                                    holder.tvType.setText(attendanceEntity.getDayNum());
                                }else{
                                    holder.tvType.setText("全天请假");
                                }
                            }else{
                                holder.tvType.setText(R.string.ask_for_leave);
                            }
                        }
                        // The view-cause button appears here only when either the voice URL or the
                        // comment is non-empty.
                        if(!TextUtils.isEmpty(attendanceEntity.getVoiceUrl()) || !TextUtils.isEmpty(attendanceEntity.getComment())){
                            holder.btnCheck.setVisibility(View.VISIBLE);
                        }
                    }
                }else{//已打卡
                    // A signTeacherId of "0" shows the formatted signTime with an empty status,
                    // falling back to "00:00" when TimeUtils.getTime returns empty. Any other
                    // value shows a fixed status text and no time.
                    if("0".equals(attendanceEntity.getSignTeacherId())){
                        holder.tvType.setText("");
                        String time = TimeUtils.getTime(attendanceEntity.getSignTime());
                        holder.tvClockDate.setVisibility(View.VISIBLE);
                        holder.tvClockDate.setText(TextUtils.isEmpty(time) ? "00:00" : time);
                    }else{
                        holder.tvType.setText("未打卡,已来校");
                        holder.tvClockDate.setVisibility(View.GONE);
                    }
                }
            }else if(attendanceEntity.getShowType() == 3){//未打卡
                // For type 3, a row with both signId and signTeacherId non-"0" gets the fixed
                // status text. Every other row goes through the same leave checks as types 1 and
                // 2, but this branch never shows the view-cause button.
                if(!"0".equals(attendanceEntity.getSignId()) && !"0".equals(attendanceEntity.getSignTeacherId())){
                    holder.tvType.setText("未打卡,已来校");
                    holder.btnUpdateState.setVisibility(View.GONE);
                }else{
                    if("0".equals(attendanceEntity.getAskLeaveId())){
                        holder.tvType.setText(R.string.clock_in_null);
                        holder.btnUpdateState.setVisibility(View.VISIBLE);
                    }else{
                        if(!"0".equals(attendanceEntity.getLeaveTeacherId())){
                            holder.tvType.setText("未打卡,"+attendanceEntity.getDayNum());
                        }else{
                            if(!TextUtils.isEmpty(attendanceEntity.getDayNum())){
                                if(attendanceEntity.getDayNum().contains("午")){
                                    holder.tvType.setText(attendanceEntity.getDayNum());
                                }else{
                                    holder.tvType.setText("全天请假");
                                }
                            }else{
                                holder.tvType.setText(R.string.ask_for_leave);
                            }
                            holder.btnUpdateState.setVisibility(View.GONE);
                        }
                    }
                }
            }else if(attendanceEntity.getShowType() == 4){//请假
                //判断请假是老师还是家长
                if(!"0".equals(attendanceEntity.getLeaveTeacherId())){
                    holder.tvType.setText("未打卡," + attendanceEntity.getDayNum());
                }else{
                    if(!TextUtils.isEmpty(attendanceEntity.getDayNum())){
                        if(attendanceEntity.getDayNum().contains("午")){
                            holder.tvType.setText(attendanceEntity.getDayNum());
                        }else{
                            holder.tvType.setText("全天请假");
                        }
                    }else{
                        holder.tvType.setText(R.string.ask_for_leave);
                    }
                }
                if (!TextUtils.isEmpty(attendanceEntity.getVoiceUrl())
                        || !TextUtils.isEmpty(attendanceEntity.getComment())) {
                    //假事有语音或文本才显示查看原因
                    holder.btnCheck.setVisibility(View.VISIBLE);
                }
            }
            // This runs after every branch, so a false isComeSchool overrides them all and the
            // update button never shows.
            if (!isComeSchool) {
                holder.btnUpdateState.setVisibility(View.GONE);
            }
        }
        // Both listeners are attached on every call, even for a null item, and capture this call's
        // position so recycled rows report the row they now show.
        holder.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckCauseListener != null) {
                    onCheckCauseListener.onCheck(position);
                }
            }
        });
        holder.btnUpdateState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckCauseListener != null) {
                    onCheckCauseListener.onUpdateState(position);
                }
            }
        });

        //昵称颜色
        GradientDrawable myGrad = (GradientDrawable)holder.tvHandName.getBackground().mutate();
        // The badge color cycles through eight colors by position, so position 10 gives 10 % 8 =
        // 2, the same as position 2. It is set even when the photo shows and the badge is hidden;
        // mutate() keeps each row's color separate.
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

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvHandName)
        TextView tvHandName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.btnCheck)
        TextView btnCheck;
        @Bind(R.id.tvClockDate)
        TextView tvClockDate;
        @Bind(R.id.btnUpdateState)
        TextView btnUpdateState;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCheck fires from btnCheck and onUpdateState from btnUpdateState, each with the tapped
     * row's position in the adapter's data.
     */
    public interface OnCheckCauseListener {
        void onCheck(int position);

        void onUpdateState(int position);
    }
}
