/*
 * Shows one class's child attendance for a single day, for either the arrival or the leaving
 * record kind, and filters the loaded students into four tabs. The presenter loads a day for the
 * stored class id, the current type and the date in time. success fills the counts, caches the
 * students in list and fills the adapter. The btnAll, btnHasWritten, btnNotWrite and
 * btnAskForLeave tabs only refilter that cache without a request. The date arrows, the two kind
 * buttons and a successful status change all clear the adapter, reload and reset the tabs to All.
 */
package com.minevex.teacher.activity.school;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.InfantAttendanceAdapter;
import com.minevex.teacher.entitys.AttendanceEntity;
import com.minevex.teacher.entitys.InfantAttendanceEntity;
import com.minevex.teacher.entitys.SelectEntity;
import com.minevex.teacher.presenter.InfantAttendancePresenter;
import com.minevex.teacher.view.InfantAttendanceView;
import com.minevex.teacher.widget.ShowPlayerDialog;
import com.minevex.teacher.widget.ShowSelectDialog;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.media.MediaManager;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TextDrawableUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 园所考勤统计
 */

public class InfantAttendanceActivity extends BaseListActivity<AttendanceEntity> implements InfantAttendanceView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.btnPrompt)
    TextView btnPrompt;
    @Bind(R.id.btnLeaveSchool)
    TextView btnLeaveSchool;
    @Bind(R.id.tvActual)
    TextView tvActual;
    @Bind(R.id.tvAbsenteeism)
    TextView tvAbsenteeism;
    @Bind(R.id.tvAskForLeave)
    TextView tvAskForLeave;
    @Bind(R.id.tvWeekProportion)
    TextView tvWeekProportion;
    @Bind(R.id.tvMonthProportion)
    TextView tvMonthProportion;
    @Bind(R.id.btnAll)
    TextView btnAll;
    @Bind(R.id.btnHasWritten)
    TextView btnHasWritten;
    @Bind(R.id.btnNotWrite)
    TextView btnNotWrite;
    @Bind(R.id.btnAskForLeave)
    TextView btnAskForLeave;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.lineClockin)
    LinearLayout lineClockin;

    /**
     * Created in initView; getInfantAttendance and updateAttendance dereference it, so no load may
     * start before initView has run.
     */
    private InfantAttendancePresenter presenter;
    /**
     * Replaced by a new dialog on each cause check, so only the most recent one is kept.
     */
    private ShowPlayerDialog showPlayerDialog;
    /**
     * Date of the shown day, starting at today. The arrows step it by one day, and every request
     * and the month screen use it.
     */
    private String time = TimeUtils.getDate();
    /**
     * Record kind sent with each load: 1 goes with setIsComeSchool(true) and 2 with false. Setting
     * it alone does not reload, so the click cases reload after changing it.
     */
    private int type = 1;
    /**
     * Students from the last successful load. The four tabs filter it, and success or failed
     * replace it.
     */
    private List<AttendanceEntity> list = new ArrayList<>();
    private String[] leaveTitle = {"已来校", "上午请假", "请假一天"};
    private List<SelectEntity> selectList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("幼儿考勤");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("月度统计");

        tvDate.setText(getString(R.string.infant_date, time, TimeUtils.getWeek(time)));
        presenter = new InfantAttendancePresenter(this);
        ((InfantAttendanceAdapter) baseCommAdapter).setIsComeSchool(true);

        // Ids are offset by one, so the three labels get ids 1, 2 and 3 in order.
        for (int i = 0; i < leaveTitle.length; i++) {
            SelectEntity selectEntity = new SelectEntity(i + 1, leaveTitle[i]);
            selectList.add(selectEntity);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_infant_attendance;
    }

    /**
     * The casts of baseCommAdapter hold because getAdapter always builds an
     * InfantAttendanceAdapter.
     */
    @Override
    public void business() {
        super.business();
        ((InfantAttendanceAdapter) baseCommAdapter).setOnCheckCauseListener(new InfantAttendanceAdapter.OnCheckCauseListener() {
            @Override
            public void onCheck(int position) {
                // Looked up in the adapter's current rows, which may be a filtered tab, not in
                // list.
                AttendanceEntity attendanceEntity = ((InfantAttendanceAdapter) baseCommAdapter).getItem(position);
                showPlayerDialog = new ShowPlayerDialog(InfantAttendanceActivity.this);
                if (TextUtils.isEmpty(attendanceEntity.getComment())) {
                    // Without a comment the voice clip is played. Integer.valueOf throws
                    // NumberFormatException unless getVoiceSecond holds a decimal integer string.
                    showPlayerDialog.showPlayerVideo(attendanceEntity.getVoiceUrl(), Integer.valueOf(attendanceEntity.getVoiceSecond()));
                } else {
                    showPlayerDialog.showContent(attendanceEntity.getComment());
                }
            }

            @Override
            public void onUpdateState(final int position) {
                ShowSelectDialog showSelectDialog = new ShowSelectDialog(InfantAttendanceActivity.this);
                showSelectDialog.showSelect(selectList, new ShowSelectDialog.OnSelectRankListener() {
                    // This type parameter hides the field of the same name. It is the value the
                    // picker reports, not the 1 or 2 record kind, and it is what reaches
                    // updateAttendance.
                    @Override
                    public void onSelectRank(final int type, String title) {
                        // 设置考勤修改
                        AttendanceEntity attendanceEntity = ((InfantAttendanceAdapter) baseCommAdapter).getItem(position);
                        updateAttendance(type, attendanceEntity);
                    }
                });
            }
        });
    }

    /**
     * Row taps do nothing; row actions come only through the adapter callbacks set in business.
     */
    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public void loadingData() {
        // Every load uses the current type and time, and its reply arrives in success or failed.
        getInfantAttendance();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new InfantAttendanceAdapter(this);
    }

    @OnClick({R.id.ivLeft, R.id.btnHasWritten, R.id.btnNotWrite, R.id.tvBack, R.id.tvNext, R.id.btnPrompt,
            R.id.btnLeaveSchool, R.id.btnAll, R.id.btnAskForLeave, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvBack:
                // time is stepped before the request because getInfantAttendance reads it. The
                // adapter is cleared first, so a failed or student-free day shows no rows.
                time = TimeUtils.getSpecifiedDayBefore(time);
                tvDate.setText(getString(R.string.infant_date, time, TimeUtils.getWeek(time)));
                baseCommAdapter.clear();
                getInfantAttendance();
                textInitialize();
                btnAll.setTextColor(Color.parseColor("#00a773"));
                btnAll.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
                break;
            case R.id.tvNext:
                // success hides tvNext when time equals today's date, so this normally cannot move
                // past today.
                time = TimeUtils.getSpecifiedDayAfter(time);
                tvDate.setText(getString(R.string.infant_date, time, TimeUtils.getWeek(time)));
                baseCommAdapter.clear();
                getInfantAttendance();
                textInitialize();
                btnAll.setTextColor(Color.parseColor("#00a773"));
                btnAll.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
                break;
            case R.id.btnPrompt:
                // The cache is replaced by the reload rather than refiltered, because the other
                // kind has its own records.
                type = 1;
                ((InfantAttendanceAdapter) baseCommAdapter).setIsComeSchool(true);
                lineClockin.setBackgroundResource(R.mipmap.clockin_morning);
                baseCommAdapter.clear();
                getInfantAttendance();
                textInitialize();
                btnAll.setTextColor(Color.parseColor("#00a773"));
                btnAll.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
                break;
            case R.id.btnLeaveSchool:
                type = 2;
                ((InfantAttendanceAdapter) baseCommAdapter).setIsComeSchool(false);
                lineClockin.setBackgroundResource(R.mipmap.clockin_leave);
                baseCommAdapter.clear();
                getInfantAttendance();
                textInitialize();
                btnAll.setTextColor(Color.parseColor("#00a773"));
                btnAll.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
                break;
            case R.id.btnAll:
                textInitialize();
                btnAll.setTextColor(Color.parseColor("#00a773"));
                btnAll.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
                baseCommAdapter.clear();
                // No request is made here. Every entry gets showType 1, where the other tabs use
                // 2, 3 and 4, and the whole cached list is shown again.
                for (AttendanceEntity attendanceEntity : list) {
                    attendanceEntity.setShowType(1);
                }
                baseCommAdapter.setList(list);
                stopRefreshView();
                break;
            case R.id.btnHasWritten:
                textInitialize();
                btnHasWritten.setTextColor(Color.parseColor("#00a773"));
                btnHasWritten.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnHasWritten, R.drawable.common_title_point);
                baseCommAdapter.clear();
                for (AttendanceEntity attendanceEntity : list) {
                    attendanceEntity.setShowType(2);
                    // Kept when signId is not "0" and signTeacherId is empty or "0". For example,
                    // signId "12" with signTeacherId "0" is kept, while signId "0" or
                    // signTeacherId "7" drops it. A null signId counts as not "0".
                    if (!"0".equals(attendanceEntity.getSignId()) && (TextUtils.isEmpty(attendanceEntity.getSignTeacherId())
                            || "0".equals(attendanceEntity.getSignTeacherId()))) {
                        baseCommAdapter.addObject(attendanceEntity);
                    }

                }
                stopRefreshView();
                break;
            case R.id.btnNotWrite:
                textInitialize();
                btnNotWrite.setTextColor(Color.parseColor("#00a773"));
                btnNotWrite.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnNotWrite, R.drawable.common_title_point);
                baseCommAdapter.clear();
                for (AttendanceEntity attendanceEntity : list) {
                    attendanceEntity.setShowType(3);
                    // This is the exact complement of the btnHasWritten test, so each student
                    // appears in exactly one of these two tabs. For example, signId "0" with
                    // signTeacherId "0" lands here, as does any row with signTeacherId "7".
                    if (TextUtils.isEmpty(attendanceEntity.getSignTeacherId())
                            || "0".equals(attendanceEntity.getSignTeacherId())) {
                        if ("0".equals(attendanceEntity.getSignId())) {
                            baseCommAdapter.addObject(attendanceEntity);
                        }
                    } else {
                        baseCommAdapter.addObject(attendanceEntity);
                    }
                }
                stopRefreshView();
                break;
            case R.id.btnAskForLeave:
                textInitialize();
                btnAskForLeave.setTextColor(Color.parseColor("#00a773"));
                btnAskForLeave.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAskForLeave, R.drawable.common_title_point);
                baseCommAdapter.clear();
                for (AttendanceEntity attendanceEntity : list) {
                    attendanceEntity.setShowType(4);
                    // Any askLeaveId other than "0", null included, counts as a leave entry.
                    if (!"0".equals(attendanceEntity.getAskLeaveId())) {
                        baseCommAdapter.addObject(attendanceEntity);
                    }
                }
                stopRefreshView();
                break;
            case R.id.tvRight:
                // Passes the shown date, not today.
                InfantMonthAttendanceActivity.startActivity(this, time);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MediaManager is released on pause as well as on destroy, so audio from the cause dialog
        // is freed whenever the screen leaves the foreground.
        MediaManager.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }

    /**
     * 恢复按钮默认颜色
     */
    private void textInitialize() {
        // Every caller then gives one tab the green #00a773 colour, size 16 and the active dot, so
        // exactly one tab looks selected.
        btnAll.setTextColor(Color.parseColor("#939393"));
        btnAll.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point_normal);
        btnHasWritten.setTextColor(Color.parseColor("#939393"));
        btnHasWritten.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnHasWritten, R.drawable.common_title_point_normal);
        btnNotWrite.setTextColor(Color.parseColor("#939393"));
        btnNotWrite.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnNotWrite, R.drawable.common_title_point_normal);
        btnAskForLeave.setTextColor(Color.parseColor("#939393"));
        btnAskForLeave.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnAskForLeave, R.drawable.common_title_point_normal);
    }

    @Override
    public void getInfantAttendance() {
        // classId is read from preferences on each call rather than cached.
        presenter.getInfantAttendance(PreferencesUtils.getStringValues(this, "classId"),
                type, time);
    }

    @Override
    public void success(InfantAttendanceEntity infantAttendanceEntity) {
        // A null result changes nothing: counts, list and tvNext keep their last values while the
        // adapter stays cleared.
        if (infantAttendanceEntity != null) {
            tvActual.setText(TextUtils.isEmpty(infantAttendanceEntity.getArrive())
                    ? "0" : infantAttendanceEntity.getArrive());
            tvAbsenteeism.setText(TextUtils.isEmpty(infantAttendanceEntity.getAbsence())
                    ? "0" : infantAttendanceEntity.getAbsence());
            tvAskForLeave.setText(String.valueOf(infantAttendanceEntity.getAskLeave()));
            // A weekProportion of "85" shows 本周打卡率85%, and an empty one shows 本周打卡率0%.
            tvWeekProportion.setText("本周打卡率" +
                    (TextUtils.isEmpty(infantAttendanceEntity.getWeekProportion())
                            ? "0%" : (infantAttendanceEntity.getWeekProportion() + "%")));
            tvMonthProportion.setText("本月打卡率" + (TextUtils.isEmpty(infantAttendanceEntity.getMonthProportion())
                    ? "0%" : (infantAttendanceEntity.getMonthProportion() + "%")));

            // The adapter is only refilled when students are present. Callers clear it first, so
            // an empty day shows no rows. A day without a student array keeps an empty list for
            // the filter tabs.
            list = infantAttendanceEntity.getStudents() != null ? infantAttendanceEntity.getStudents() : new ArrayList<AttendanceEntity>();
            if (list != null && list.size() > 0) {
                baseCommAdapter.setList(list);
            }
            // tvNext visibility is only toggled here, so it reflects the last successful load.
            if (time.equals(TimeUtils.getDate())) {
                tvNext.setVisibility(View.GONE);
            } else {
                tvNext.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void failed(String msg) {
        // A failed load is only logged; unlike updateFailed, no toast is shown.
        LogUtils.getInstance().error(msg);
        // The rows were cleared before this load, so the filter tabs no longer list the previous
        // day's students either.
        list = new ArrayList<>();
    }

    @Override
    public void updateAttendance(int type, AttendanceEntity attendanceEntity) {
        // type is the picker's value, not the field. The change is tied to the shown date and sent
        // with the stored class id, class name and user id.
        presenter.updateAttendance(type, attendanceEntity.getStudentId(), attendanceEntity.getName(),
                PreferencesUtils.getStringValues(InfantAttendanceActivity.this, "classId"),
                PreferencesUtils.getStringValues(InfantAttendanceActivity.this, "className"),
                time, PreferencesUtils.getStringValues(InfantAttendanceActivity.this, "userId"));
    }

    @Override
    public void updateSuccess() {
        // The day is reloaded from the server and the tabs return to All, so any active filter is
        // dropped.
        baseCommAdapter.clear();
        getInfantAttendance();
        textInitialize();
        btnAll.setTextColor(Color.parseColor("#00a773"));
        btnAll.setTextSize(16);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
    }

    @Override
    public void updateFailed(String msg) {
        // The rows stay as they were after a failed change.
        ToastUtils.showToast(msg);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // Runs after the base stop so this screen's empty image and text apply to both loads and
        // local filters.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.infant_attendance_null));
    }

}
