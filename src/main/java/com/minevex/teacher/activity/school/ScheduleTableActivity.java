/*
 * Shows the user's schedule for one month and steps through months with back and next arrows. The
 * year and month fields hold the selected month. They start at the current month, and each arrow
 * click changes them, rolls over at year ends, refreshes the label and reloads through
 * loadingData, which sends "year-month" to the presenter. Opening the screen also updates the
 * schedule status in the local message store for the stored user and class, then posts two refresh
 * events.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.ScheduleTableAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.ScheduleTableListEntity;
import com.minevex.teacher.presenter.ScheduleTablePresenter;
import com.minevex.teacher.view.ScheduleTableView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.pullrefresh.PullToRefreshBase;

public class ScheduleTableActivity extends BaseListActivity implements ScheduleTableView {
    private ScheduleTablePresenter presenter;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvNext)
    TextView tvNext;
    /**
     * month is 1-based, from 1 to 12, and the arrow handlers keep it in that range.
     */
    private int year;
    private int month;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.schedule_title);
        year = TimeUtils.getYearNumber();
        month = TimeUtils.getMonthNumber();
        tvDate.setText(getString(R.string.year_month, String.valueOf(year), String.valueOf(month)));
        presenter = new ScheduleTablePresenter(this);
        // Runs once each time the screen opens, using the userId and classId saved in preferences.
        MessageHelper.getInstance(this).updateStatusSchedule(PreferencesUtils.getStringValues(this, "userId"), PreferencesUtils.getStringValues(this, "classId"));
        EventBusUtils.getInstance().sendEventBus(new EventBusEntity(EventBusConfig.RESH_MESSAGE_LIST));
        EventBusUtils.getInstance().sendEventBus(new EventBusEntity(EventBusConfig.RESH_UNREAD_NUM));
    }

    @Override
    public void itemClick(Object o, int position) {
    }

    @Override
    public void loadingData() {
        getMonthSchedule();
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ScheduleTableAdapter(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_schedule_table;
    }

    @OnClick({R.id.ivLeft, R.id.tvBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvBack:
                // Going back from January wraps to December of the previous year, so month 1 of
                // year Y becomes month 12 of Y-1.
                if (month > 1)
                    month--;
                else {
                    month = 12;
                    year--;
                }
                tvDate.setText(getString(R.string.year_month, String.valueOf(year), String.valueOf(month)));
                loadingData();
                break;
            case R.id.tvNext:
                // Going forward from December wraps to January of the next year.
                if (month < 12)
                    month++;
                else {
                    month = 1;
                    year++;
                }
                tvDate.setText(getString(R.string.year_month, String.valueOf(year), String.valueOf(month)));
                loadingData();
                break;
        }
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.schedule_table_null));
    }

    @Override
    public void getMonthSchedule() {
        // The month is sent unpadded, so March goes out as year followed by "-3", not "-03".
        presenter.getMonthSchedule(PreferencesUtils.getStringValues(this, "userId"), year + "-" + month);
    }

    @Override
    public void success(ScheduleTableListEntity scheduleTableListEntity) {
        // Clearing first keeps a month with no data from showing the previous month's rows.
        baseCommAdapter.clear();
        // A null entity, a null chart and an empty chart all count as no schedule. Each shows a
        // one-button prompt whose handlers are empty.
        if (scheduleTableListEntity == null || scheduleTableListEntity.getMonthChart() == null || scheduleTableListEntity.getMonthChart().size() <= 0) {
            ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
            showPromptDialog.showNoImgAndTitlePromptSingleBtn(getString(R.string.schedule_group_null), getString(R.string.see), false, new PromptDialogInterface() {
                @Override
                public void leftClickInterface() {

                }

                @Override
                public void rightClickInterface() {

                }
            });
        } else
            baseCommAdapter.setList(scheduleTableListEntity.getMonthChart());
        // stopRefreshView runs on both branches, after the adapter has its final content.
        stopRefreshView();
    }

    @Override
    public void failed(String msg) {
        // On failure the list is emptied before the message is shown, so no previous month stays
        // visible.
        baseCommAdapter.clear();
        stopRefreshView();
        ToastUtils.showToast(msg);
    }
}
