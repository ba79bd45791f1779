/*
 * Shows the nursery's recipes for one selected day. A week calendar strip picks the day, and a
 * year-month label opens a full date picker. Every path (calendar tap, page swipe, picker result)
 * updates the three selected-date fields and then calls getRecipeList. getRecipeList formats the
 * date and asks the presenter for that nursery's list. The presenter answers through success or
 * failed, and both reset the adapter and stop the refresh view. Month is kept 1-based here while
 * the calendar widget works 0-based, so values are converted at each boundary.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.RecipeAdapter;
import com.minevex.teacher.entitys.RecipeEntity;
import com.minevex.teacher.presenter.RecipePresenter;
import com.minevex.teacher.view.RecipeView;
import com.minevex.teacher.widget.ShowSelectDateDialog;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.calender.week.CalendarUtils;
import net.belrobex.library.widget.calender.week.OnCalendarClickListener;
import net.belrobex.library.widget.calender.week.WeekCalendarView;
import net.belrobex.library.widget.calender.week.WeekView;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

import org.joda.time.DateTime;

public class RecipeListActivity extends BaseListActivity<RecipeEntity> implements RecipeView, OnCalendarClickListener {
    private RecipePresenter presenter;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.weekCalendar)
    WeekCalendarView weekCalendar;
    @Bind(R.id.tvRight)
    TextView tvRight;

    /**
     * The selected date starts as today; month is 1-based (January is 1), unlike the calendar
     * callbacks.
     */
    private int mCurrentSelectYear = Integer.valueOf(TimeUtils.getYear());
    private int mCurrentSelectMonth = Integer.valueOf(TimeUtils.getMonth());
    private int mCurrentSelectDay = Integer.valueOf(TimeUtils.getDay());

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.everyday_recipe);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.drawable.common_border_bg);
        tvRight.setText(getString(R.string.year_month, String.valueOf(mCurrentSelectYear), String.valueOf(mCurrentSelectMonth)));
        presenter = new RecipePresenter(this);
        // Registering the listener routes taps and swipes on the week strip to onClickDate and
        // onPageChange.
        weekCalendar.setOnCalendarClickListener(this);
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // Only the day number is compared, so tapping the same day number in another week or month
        // is ignored and nothing reloads; with the 5th selected, tapping the 5th of the next month
        // does nothing.
        if (mCurrentSelectDay != day) {
            mCurrentSelectYear = year;
            // The widget reports a 0-based month, so 0 becomes 1 for January.
            mCurrentSelectMonth = month + 1;
            mCurrentSelectDay = day;
            tvRight.setText(getString(R.string.year_month, String.valueOf(mCurrentSelectYear), String.valueOf(mCurrentSelectMonth)));
            getRecipeList();
        }
    }

    /**
     * A page swipe always takes the day the widget reports and reloads, without the same-day check
     * that onClickDate uses.
     */
    @Override
    public void onPageChange(int year, int month, int day, int curPos) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month + 1;
        mCurrentSelectDay = day;
        tvRight.setText(getString(R.string.year_month, String.valueOf(mCurrentSelectYear), String.valueOf(mCurrentSelectMonth)));
        getRecipeList();
    }

    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public void loadingData() {
        getRecipeList();
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // After the base class stops the refresh, loadView gets the empty-state image and the
        // recipe text to show when there is nothing to list.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.recipe_release_null));
    }

    @Override
    public void getRecipeList() {
        // The year_month_day template gets unpadded numbers, so month 3 and day 7 are passed as
        // "3" and "7", unlike the zero-padded string built for the picker.
        String time = getString(R.string.year_month_day, String.valueOf(mCurrentSelectYear), String.valueOf(mCurrentSelectMonth), String.valueOf(mCurrentSelectDay));
        // The nursery id is read from preferences under the key nurseryId on every request.
        presenter.getRecipeList(PreferencesUtils.getStringValues(this, "nurseryId"), time);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void success(List<RecipeEntity> list) {
        // Clearing first means a null or empty result leaves the list empty instead of showing the
        // previous day's recipes.
        baseCommAdapter.clear();
        if (list != null && list.size() > 0) {
            baseCommAdapter.setList(list);
        }
        stopRefreshView();
    }


    @Override
    public void failed(String msg) {
        // On failure the list is emptied too, so stale recipes never stay beside the error toast.
        baseCommAdapter.clear();
        stopRefreshView();
        ToastUtils.showToast(msg);
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new RecipeAdapter(this);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Zero-pads month and day to the picker's yyyy-MM-dd form, so month 3 and day 7
                // end in "-03-07".
                String selectDate = String.valueOf(mCurrentSelectYear) +
                        "-" +
                        (mCurrentSelectMonth < 10 ? "0" + mCurrentSelectMonth : mCurrentSelectMonth) +
                        "-" +
                        (mCurrentSelectDay < 10 ? "0" + mCurrentSelectDay : mCurrentSelectDay);
                ShowSelectDateDialog showSelectDateDialog = new ShowSelectDateDialog(this);
                showSelectDateDialog.showSelectAllDate(selectDate, true, new ShowSelectDateDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String date) {
                        // The picked date is split back into its parts; Integer.valueOf turns "07"
                        // into 7.
                        String year = TimeUtils.formatDate(date, "yyyy-MM-dd", "yyyy");
                        String month = TimeUtils.formatDate(date, "yyyy-MM-dd", "MM");
                        String day = TimeUtils.formatDate(date, "yyyy-MM-dd", "dd");
                        // selectData must run first, because getRecipeList reads the fields that
                        // selectData updates.
                        selectData(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
                        getRecipeList();
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_recipe_list;
    }

    private void selectData(int year, int month, int day) {
        // With the listener detached, page switches made in this method reach neither onPageChange
        // nor onClickDate, so nothing overwrites the fields or reloads mid-move; the listener is
        // reattached near the end.
        weekCalendar.setOnCalendarClickListener(null);
        // The offset runs from the old selection, which is still in the fields, to the new date,
        // with both months turned 0-based for CalendarUtils; curPos adds the offset to the current
        // page.
        int weekOffset = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth - 1, mCurrentSelectDay,
                year, month - 1, day);

        int curPos = weekCalendar.getCurrentItem() + weekOffset;

        if (weekOffset != 0)
            weekCalendar.setCurrentItem(curPos, false);

        WeekView curWeekView = weekCalendar.getCurrentWeekView();

        // If the current page's view exists, the still-old selected date is marked on it and
        // redrawn. Otherwise the adapter builds the view for curPos before the pager switches to
        // it.
        if (curWeekView != null) {
            curWeekView.setSelectYearMonth(mCurrentSelectYear,
                    mCurrentSelectMonth - 1,
                    mCurrentSelectDay);
            curWeekView.invalidate();
        } else {
            curWeekView = weekCalendar.getWeekAdapter().instanceWeekView(curPos);
            curWeekView.setSelectYearMonth(mCurrentSelectYear,
                    mCurrentSelectMonth - 1,
                    mCurrentSelectDay);
            curWeekView.invalidate();
            weekCalendar.setCurrentItem(curPos);
        }

        // The fields change only after the page move, because getWeeksAgo and the marking above
        // need the old values.
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        tvRight.setText(getString(R.string.year_month, String.valueOf(mCurrentSelectYear), String.valueOf(mCurrentSelectMonth)));
        // checkWeekCalendar moves the page again when the new date still lies outside the current
        // week's start and end.
        checkWeekCalendar();
        weekCalendar.setOnCalendarClickListener(this);
        // The listener is reattached before this call, and the month goes back to 0-based for the
        // widget.
        weekCalendar.getCurrentWeekView().clickThisWeek(mCurrentSelectYear, mCurrentSelectMonth - 1, mCurrentSelectDay);
    }

    // Moves the week calendar to the page containing the selected date if it lies outside the current week
    private void checkWeekCalendar() {
        WeekView curWeekView = weekCalendar.getCurrentWeekView();
        DateTime curStartDate = curWeekView.getStartDate();
        DateTime curEndDate = curWeekView.getEndDate();

        // The end of the selected day (23:59:59) is compared with the week start, so the date
        // counts as earlier only if the whole day is before the start. Each loop step moves one
        // week back. Joda DateTime months are 1-based, so the fields are used as they are.
        DateTime compareStartDate =
                new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 23, 59, 59);

        int weekOffset = 0;

        while (compareStartDate.getMillis() < curStartDate.getMillis()) {
            weekOffset--;
            curStartDate = curStartDate.plusDays(-7);
        }

        // The start of the day (00:00:00) is compared with the week end. The forward scan runs
        // only when no backward move was found. A date nine days past the week end gives
        // weekOffset 2: it is still later after +7 but not after +14.
        DateTime compareEndDate =
                new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 0, 0, 0);
        if (weekOffset == 0) {
            while (compareEndDate.getMillis() > curEndDate.getMillis()) {
                weekOffset++;
                curEndDate = curEndDate.plusDays(7);
            }
        }

        if (weekOffset != 0) {
            int curPos = weekCalendar.getCurrentItem() + weekOffset;
            // get(curPos) may return null for a page with no view yet; the adapter then creates it
            // so the selection can be marked before the switch.
            if (weekCalendar.getWeekViews().get(curPos) != null) {
                weekCalendar.getWeekViews().get(curPos).setSelectYearMonth(mCurrentSelectYear,
                        mCurrentSelectMonth - 1, mCurrentSelectDay);
                weekCalendar.getWeekViews().get(curPos).invalidate();
            } else {
                curWeekView = weekCalendar.getWeekAdapter().instanceWeekView(curPos);
                curWeekView.setSelectYearMonth(mCurrentSelectYear,
                        mCurrentSelectMonth - 1, mCurrentSelectDay);
                curWeekView.invalidate();
            }
            weekCalendar.setCurrentItem(curPos, false);
        }
    }
}
