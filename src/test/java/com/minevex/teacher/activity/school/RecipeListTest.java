package com.minevex.teacher.activity.school;

import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.widget.ShowSelectDateDialog;

import net.belrobex.library.widget.calender.week.WeekView;
import net.belrobex.library.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/**
 * The day's recipes opened from the home tile; another day picked on the week calendar, then a day of another
 * week picked in the date dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {

    /** The seed's breakfast by weekday, one of its own each, so every step waits for its own day's reply. */
    private static final String[] BREAKFAST = {"", "小米南瓜粥", "鸡蛋牛奶面包", "青菜瘦肉粥", "豆浆花卷", "红枣燕麦粥"};

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void anotherDaysRecipes() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.openTile(main, "每日食谱");
        RecipeListActivity recipes = TestApp.follow(RecipeListActivity.class);
        LocalDate today = LocalDate.now();
        if (today.getDayOfWeek().getValue() <= 5) {
            assertFirstDish(recipes, BREAKFAST[today.getDayOfWeek().getValue()]);
        } else {
            TestApp.waitUntil("the empty text", () -> TestApp.texts(recipes).contains(recipes.getString(R.string.recipe_release_null)));
        }

        // the calendar shows this week from Sunday: tap Tuesday, or Monday when today is Tuesday
        int column = today.getDayOfWeek() == DayOfWeek.TUESDAY ? 1 : 2;
        WeekView week = recipes.weekCalendar.getCurrentWeekView();
        float x = week.getWidth() / 7f * (column + 0.5f);
        TestApp.touch(week, MotionEvent.ACTION_DOWN, x, 10);
        TestApp.touch(week, MotionEvent.ACTION_UP, x, 10);
        assertFirstDish(recipes, BREAKFAST[column]);

        // the dialog opens on the tapped day: a day of its month outside this week, whose breakfast differs
        DayOfWeek wanted = column == 2 ? DayOfWeek.WEDNESDAY : DayOfWeek.THURSDAY;
        LocalDate weekStart = today.minusDays(today.getDayOfWeek().getValue() % 7);
        LocalDate day = weekStart.plusDays(column).withDayOfMonth(1);
        while (day.getDayOfWeek() != wanted || !(day.isBefore(weekStart) || day.isAfter(weekStart.plusDays(6)))) {
            day = day.plusDays(1);
        }
        recipes.tvRight.performClick();
        ShowSelectDateDialog dialog = (ShowSelectDateDialog) ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelDay)).setCurrentItem(day.getDayOfMonth() - 1);
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFirstDish(recipes, BREAKFAST[wanted.getValue()]);
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", recipes.tvRight.getText().toString());
        WeekView shown = recipes.weekCalendar.getCurrentWeekView();
        assertEquals(day.getDayOfMonth(), shown.getSelectDay());
        assertEquals(day.minusDays(day.getDayOfWeek().getValue() % 7).getDayOfMonth(), shown.getStartDate().getDayOfMonth());
    }

    private static void assertFirstDish(RecipeListActivity recipes, String dish) {
        ListView list = TestApp.list(recipes);
        TestApp.waitUntil("the dishes with " + dish, () -> list.getChildCount() > 0
                && dish.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText()));
        assertEquals("早餐", ((TextView) list.getChildAt(0).findViewById(R.id.tvType)).getText().toString());
    }
}
