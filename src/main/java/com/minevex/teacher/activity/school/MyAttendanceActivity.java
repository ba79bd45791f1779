/*
 * Shows a teacher's attendance in two parts: today's morning and afternoon clock-in cards at the
 * top, and a month summary in an expandable list below. loadingData starts both requests through
 * MyAttendancePresenter. The presenter reports back through the MyAttendanceView callbacks:
 * todaySuccess and todayFailed for today, and monthSuccess and monthFailed for the month. The
 * selected year and month are kept in fields. The date dialog changes them and asks for the month
 * again. initView must run before loadingData, because it creates the presenter and the popup that
 * later calls use.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.AttendanceExpandableAdapter;
import com.minevex.teacher.entitys.AskLeaveEntity;
import com.minevex.teacher.entitys.AttendanceChildEntity;
import com.minevex.teacher.entitys.AttendanceGroupEntity;
import com.minevex.teacher.entitys.AttendancePopEntity;
import com.minevex.teacher.entitys.LeaveAndLateEntity;
import com.minevex.teacher.entitys.MonthSignEntity;
import com.minevex.teacher.entitys.SignInfoEntity;
import com.minevex.teacher.entitys.TodaySignEntity;
import com.minevex.teacher.enums.LeaveDayType;
import com.minevex.teacher.presenter.MyAttendancePresenter;
import com.minevex.teacher.view.MyAttendanceView;
import com.minevex.teacher.widget.AttendancePop;
import com.minevex.teacher.widget.ShowSelectDateDialog;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseExpandableListActivity;
import net.belrobex.library.adapter.BaseCommExpandableListAdapter;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * baseCommExpandableListAdapter and loadView are not declared here; they come from
 * BaseExpandableListActivity. The overridden hooks (getLayoutResID, getAdapter, loadingData) are
 * its extension points.
 */
public class MyAttendanceActivity extends BaseExpandableListActivity implements MyAttendanceView {
    /**
     * initView reads these fields straight away, so view binding has to finish before it runs.
     */
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvAmClockTime)
    TextView tvAmClockTime;
    @Bind(R.id.tvAmClockState)
    TextView tvAmClockState;
    @Bind(R.id.tvPmClockTime)
    TextView tvPmClockTime;
    @Bind(R.id.tvPmClockState)
    TextView tvPmClockState;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvRight)
    TextView tvRight;
    /**
     * Built in initView with this activity as its view, so the success and failure callbacks below
     * come back here.
     */
    private MyAttendancePresenter presenter;
    /**
     * 日期选择
     */
    private int year;
    /**
     * Held as a plain int and joined as year + "-" + month with no zero padding: month 5 gives the
     * suffix "-5", not "-05".
     */
    private int month;
    /**
     * Set only in initView, for the header until today's result brings the server's date.
     */
    private String days;

    /**
     * Created once in initView and reused on every tap of the right-hand button; showAsDropDown is
     * given a new item list each time.
     */
    private AttendancePop attendancePop;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_attendance;
    }

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.my_attendance));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.ask_for_leave));
        year = TimeUtils.getYearNumber();
        month = TimeUtils.getMonthNumber();
        days = TimeUtils.getDay();
        // A first header built from the device clock. todaySuccess replaces it with the server's
        // date when the response carries one.
        tvTime.setText(getString(R.string.date_week, String.valueOf(month), days, TimeUtils.getWeek()));
        tvDate.setText(getString(R.string.year_month, String.valueOf(year), String.valueOf(month)));
        presenter = new MyAttendancePresenter(this);
        attendancePop = new AttendancePop(this);
        attendancePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's class is launched only when the cast entry is non-null. The popup is
                // dismissed in both cases.
                AttendancePopEntity attendancePopEntity = (AttendancePopEntity) parent.getItemAtPosition(position);
                if (attendancePopEntity != null) {
                    startActivity(new Intent(MyAttendanceActivity.this, attendancePopEntity.getClazz()));
                }
                attendancePop.dismiss();
            }
        });
    }

    @Override
    public void loadingData() {
        // The two requests are independent. The today result fills the header cards and the month
        // result fills the list, so they may complete in either order.
        getTodayAttendance();
        getMonthAttendance();
    }

    @Override
    public Drawable getGroupIndicator() {
        return null;
    }

    @Override
    public void onChildItemClick(Object childList, int groupPosition, int childPosition) {

    }

    @Override
    public void onGroupItemClick(Object groupList, int groupPosition) {

    }

    @Override
    public BaseCommExpandableListAdapter getAdapter() {
        return new AttendanceExpandableAdapter(this);
    }

    @OnClick({R.id.ivLeft, R.id.tvDate, R.id.tvRight})
    public void onViewClicked(View view) {
        // The cases match the three ids that the view binder attaches listeners to.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvDate:
                ShowSelectDateDialog showSelectDateDialog = new ShowSelectDateDialog(this);
                // The current selection is passed in the same "year-month" form that the month
                // request uses.
                showSelectDateDialog.showSelectDate(year + "-" + month, new ShowSelectDateDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String dateTime) {
                        // Only the month list is reloaded. Today's cards do not depend on the
                        // selected month.
                        year = TimeUtils.getDateYear(dateTime);
                        month = TimeUtils.getDateMonth(dateTime);
                        tvDate.setText(getString(R.string.year_month, String.valueOf(year), String.valueOf(month)));
                        getMonthAttendance();
                    }
                });
                break;
            case R.id.tvRight:
                // Each entry carries the activity class that attendancePop's item listener starts
                // when the entry is tapped.
                List<AttendancePopEntity> listData = new ArrayList<>();
                listData.add(new AttendancePopEntity("发起请假", R.mipmap.check_leaveask, AskForLeaveActivity.class));
                listData.add(new AttendancePopEntity("请假记录", R.mipmap.check_leaverecord, AskForLeaveRecordActivity.class));
                attendancePop.showAsDropDown(tvRight, listData);
                break;
            default:
                break;
        }
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // Runs after every month result, success or failure. It gives loadView the empty-state
        // image and message to use when the list has nothing to show.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.attendance_null));
    }

    @Override
    public void getTodayAttendance() {
        // The user id is read from preferences on each call rather than cached.
        presenter.getTodayAttendance(PreferencesUtils.getStringValues(this, "userId"));
    }

    @Override
    public void todaySuccess(SignInfoEntity entity) {
        // A null response changes none of the views.
        if (entity != null) {
            //服务器当前时间
            String time = entity.getNow();
            // An empty server time keeps the device-date header that initView set.
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(getString(R.string.date_week, TimeUtils.formatDate(time, "yyyy-MM-dd", "M"),
                        TimeUtils.formatDate(time, "yyyy-MM-dd", "dd"), TimeUtils.getWeek(time)));
            }
            // Both status labels are hidden first. Only getClockType makes them visible again, for
            // the records that need a status.
            tvAmClockTime.setVisibility(View.VISIBLE);
            tvPmClockTime.setVisibility(View.VISIBLE);
            tvAmClockState.setVisibility(View.GONE);
            tvPmClockState.setVisibility(View.GONE);
            // Placeholders are set first. A positive needSign puts the no-clock text on both
            // cards. Otherwise an approved leave, or else the no-need text, fills them.
            if (entity.getNeedSign() > 0) {
                tvAmClockTime.setText(R.string.no_clock);
                tvPmClockTime.setText(R.string.no_clock);
            } else {
                if (entity.getLeave() != null) {
                    AskLeaveEntity askLeaveEntity = entity.getLeave();
                    // Only an exact 0.5 counts as a half day. Any other dayNum, 1.0 for example,
                    // shows the full-day leave text on both cards.
                    if (askLeaveEntity.getDayNum() == 0.5) {
                        // Any dayType other than MORNING is taken to be the afternoon half here.
                        if (askLeaveEntity.getDayType() == LeaveDayType.MORNING.getType()) {
                            //上午半天
                            tvAmClockTime.setText(R.string.ask_for_leave_am);
                            tvPmClockTime.setText(R.string.no_need_card);
                        } else {
                            //下午半天
                            tvAmClockTime.setText(R.string.no_need_card);
                            tvPmClockTime.setText(R.string.ask_for_leave_pm);
                        }
                    } else {
                        tvAmClockTime.setText(R.string.ask_for_leave_one);
                        tvPmClockTime.setText(R.string.ask_for_leave_one);
                    }
                } else {
                    tvAmClockTime.setText(R.string.no_need_card);
                    tvPmClockTime.setText(R.string.no_need_card);
                }
            }
            // Real sign records are applied after the placeholders, so they replace them. signType
            // 1 goes to the morning card and 2 to the afternoon card; other types are skipped. A
            // later record of the same type overwrites an earlier one.
            List<TodaySignEntity> todaySignEntityList = entity.getList();
            if (todaySignEntityList != null && todaySignEntityList.size() > 0) {
                for (int i = 0; i < todaySignEntityList.size(); i++) {
                    TodaySignEntity todaySignEntity = todaySignEntityList.get(i);
                    if (todaySignEntity.getSignType() == 1) {
                        getClockType(todaySignEntity, tvAmClockTime, tvAmClockState);
                    } else if (todaySignEntity.getSignType() == 2) {
                        //下午
                        getClockType(todaySignEntity, tvPmClockTime, tvPmClockState);
                    }
                }
            }
        }
    }

    @Override
    public void todayFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getMonthAttendance() {
        presenter.getMonthAttendance(PreferencesUtils.getStringValues(this, "userId"), year + "-" + month);
    }

    @Override
    public void monthSuccess(MonthSignEntity entity) {
        // Cleared first so the previous month's groups do not remain when the response is null or
        // all zero.
        baseCommExpandableListAdapter.clear();
        if (entity != null) {
            // The list is filled only if some count is above zero. Absenteeism is counted by its
            // list size, because the entity has no separate count for it. With every term at zero
            // the list stays empty.
            if (entity.getIsOkCount() + entity.getLackCount() +
                    entity.getLeaveCount() + entity.getLateCount() + (entity.getAbsenteeism() != null ? entity.getAbsenteeism().size() : 0) + entity.getLeaveDayCount() > 0) {
                baseCommExpandableListAdapter.setList(getGroupList(entity));
            }
        }
        stopRefreshView();
    }

    @Override
    public void monthFailed(String msg) {
        // Clears the list so a failed month change does not leave the old month showing under the
        // new header.
        baseCommExpandableListAdapter.clear();
        ToastUtils.showToast(msg);
        stopRefreshView();
    }

    /**
     * isOk chooses the display. For 1 the time is shown as HH:mm, so a signTime ending 08:05:30
     * shows 08:05. For 3 the same time is shown with a no-need-to-clock suffix. For 0 or 2 the
     * time is shown and the status label becomes visible with the record's description. Any other
     * value leaves both views as todaySuccess set them.
     */
    public void getClockType(TodaySignEntity todaySignEntity, TextView tvClockTime, TextView tvClockState) {
        switch (todaySignEntity.getIsOk()) {
            case 1:
                tvClockState.setVisibility(View.GONE);
                tvClockTime.setText(TimeUtils.formatDate(todaySignEntity.getSignTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                break;
            case 3:
                tvClockState.setVisibility(View.GONE);
                tvClockTime.setText(TimeUtils.formatDate(todaySignEntity.getSignTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + " 无需打卡");
                break;
            case 0:
            case 2:
                tvClockState.setVisibility(View.VISIBLE);
                tvClockTime.setText(TimeUtils.formatDate(todaySignEntity.getSignTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                tvClockState.setText(todaySignEntity.getDescription());
                break;
        }
    }

    /**
     * 封装列表数据
     */
    private List<AttendanceGroupEntity> getGroupList(MonthSignEntity entity) {
        // Always builds exactly six groups in a fixed order, each with its own case, including
        // groups whose count is zero. The order is: normal (no children), absenteeism, late, early
        // leave, missing card, and leave.
        List<AttendanceGroupEntity> groupList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            AttendanceGroupEntity attendanceGroupEntity = new AttendanceGroupEntity();
            List<AttendanceChildEntity> childList = new ArrayList<>();
            switch (i) {
                case 0:
                    attendanceGroupEntity.setTitle("正常出勤");
                    attendanceGroupEntity.setCount(getString(R.string.attendance_normal, String.valueOf(entity.getIsOkCount())));
                    break;
                case 1:
                    attendanceGroupEntity.setTitle("旷工");
                    // This count comes from the size of the date list, like the total in
                    // monthSuccess; the other groups use the entity's own count fields.
                    attendanceGroupEntity.setCount(getString(R.string.attendance_not_normal_day, String.valueOf(entity.getAbsenteeism() != null ? entity.getAbsenteeism().size() : 0)));
                    if (entity.getAbsenteeism() != null) {
                        for (int j = 0; j < entity.getAbsenteeism().size(); j++) {
                            AttendanceChildEntity attendanceChildEntity = new AttendanceChildEntity();
                            String date = entity.getAbsenteeism().get(j);
                            // Each absenteeism row is the raw date string followed by its weekday
                            // from TimeUtils.getWeek.
                            attendanceChildEntity.setDate(date + " " + TimeUtils.getWeek(date));
                            childList.add(attendanceChildEntity);
                        }
                    }
                    attendanceGroupEntity.setChildList(childList);
                    break;
                case 2:
                    attendanceGroupEntity.setTitle("迟到");
                    attendanceGroupEntity.setCount(getString(R.string.attendance_not_normal_count, String.valueOf(entity.getLateCount())));
                    if (entity.getLate() != null) {
                        for (int j = 0; j < entity.getLate().size(); j++) {
                            AttendanceChildEntity attendanceChildEntity = new AttendanceChildEntity();
                            LeaveAndLateEntity leaveAndLateEntity = entity.getLate().get(j);
                            // The one-argument formatDate result is used both as the displayed
                            // date and as the input to getWeek.
                            String date = TimeUtils.formatDate(leaveAndLateEntity.getSignTime());
                            attendanceChildEntity.setDate(date + " " + TimeUtils.getWeek(date));
                            // A late record fills only amTime. The early-leave group below fills
                            // only pmTime, so the adapter can tell the two apart.
                            attendanceChildEntity.setAmTime(TimeUtils.formatDate(leaveAndLateEntity.getSignTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                            attendanceChildEntity.setDescription(leaveAndLateEntity.getDescription());
                            childList.add(attendanceChildEntity);
                        }
                    }
                    attendanceGroupEntity.setChildList(childList);
                    break;
                case 3:
                    attendanceGroupEntity.setTitle("早退");
                    attendanceGroupEntity.setCount(getString(R.string.attendance_not_normal_count, String.valueOf(entity.getLeaveCount())));
                    if (entity.getLeave() != null) {
                        for (int j = 0; j < entity.getLeave().size(); j++) {
                            AttendanceChildEntity attendanceChildEntity = new AttendanceChildEntity();
                            LeaveAndLateEntity leaveAndLateEntity = entity.getLeave().get(j);
                            String date = TimeUtils.formatDate(leaveAndLateEntity.getSignTime());
                            attendanceChildEntity.setDate(date + " " + TimeUtils.getWeek(date));
                            attendanceChildEntity.setPmTime(TimeUtils.formatDate(leaveAndLateEntity.getSignTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                            attendanceChildEntity.setDescription(leaveAndLateEntity.getDescription());
                            childList.add(attendanceChildEntity);
                        }
                    }
                    attendanceGroupEntity.setChildList(childList);
                    break;
                case 4:
                    attendanceGroupEntity.setTitle("缺卡");
                    attendanceGroupEntity.setCount(getString(R.string.attendance_not_normal_count, String.valueOf(entity.getLackCount())));
                    if (entity.getLack() != null) {
                        for (int j = 0; j < entity.getLack().size(); j++) {
                            AttendanceChildEntity attendanceChildEntity = new AttendanceChildEntity();
                            // Missing-card entries are plain date strings, so the rows carry only
                            // a date and weekday.
                            String date = entity.getLack().get(j);
                            attendanceChildEntity.setDate(date + " " + TimeUtils.getWeek(date));
                            childList.add(attendanceChildEntity);
                        }
                    }
                    attendanceGroupEntity.setChildList(childList);
                    break;
                case 5:
                    attendanceGroupEntity.setTitle("请假");
                    // A whole-number total is printed through Math.round so it shows without a
                    // decimal: 2.0 shows as "2", while 1.5 stays "1.5".
                    if (isInteger(entity.getLeaveDayCount())) {
                        attendanceGroupEntity.setCount(getString(R.string.attendance_not_normal_day, String.valueOf(Math.round(entity.getLeaveDayCount()))));
                    } else {
                        attendanceGroupEntity.setCount(getString(R.string.attendance_not_normal_day, String.valueOf(entity.getLeaveDayCount())));
                    }
                    if (entity.getAskLeaves() != null) {
                        for (int j = 0; j < entity.getAskLeaves().size(); j++) {
                            AttendanceChildEntity attendanceChildEntity = new AttendanceChildEntity();
                            AskLeaveEntity askLeaveEntity = entity.getAskLeaves().get(j);
                            String date = askLeaveEntity.getLeaveDate();
                            attendanceChildEntity.setDate(date + " " + TimeUtils.getWeek(date));
                            // For a 0.5-day leave whose dayType is neither MORNING nor AFTERNOON,
                            // askLeave is not set, though the row is still added.
                            if (askLeaveEntity.getDayNum() == 0.5) {
                                if (askLeaveEntity.getDayType() == LeaveDayType.MORNING.getType()) {
                                    attendanceChildEntity.setAskLeave("上午半天");
                                } else if (askLeaveEntity.getDayType() == LeaveDayType.AFTERNOON.getType()) {
                                    attendanceChildEntity.setAskLeave("下午半天");
                                }
                            } else {
                                attendanceChildEntity.setAskLeave("请假一天");
                            }
                            childList.add(attendanceChildEntity);
                        }
                    }
                    attendanceGroupEntity.setChildList(childList);
                    break;
            }
            groupList.add(attendanceGroupEntity);
        }
        return groupList;
    }

    /**
     * 判断double类型是是否为整数值
     */
    public static boolean isInteger(double s) {
        // Math.round returns a long, which is widened back to double for the comparison. So 3.0
        // gives true and 2.5, rounded to 3, gives false.
        return s == Math.round(s);
    }
}
