/*
 * Signs in as a teacher, opens the training tile and waits for the adapter to hold items. It
 * checks the first row's text and the year label on the second row. Clicking the first row must
 * start the web details activity with the training title and a URL ending in the item's id and
 * type 2.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The research and training material, opened from its home tile, paged, and an item's page opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchTrainTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void trainingListOpensAnItemPage() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.openTile(main, "研修培训");
        ResearchTrainActivity train = TestApp.follow(ResearchTrainActivity.class);
        ListView list = TestApp.list(train);
        // The wait is on the adapter's count, which rises once the server's page is parsed into
        // it.
        TestApp.waitUntil("the training list", () -> list.getAdapter().getCount() > 0);
        assertEquals("户外游戏中的安全教育", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        // the last row of a year is followed by the next row's year
        TextView year = (TextView) list.getChildAt(1).findViewById(R.id.tvDateYear);
        assertTrue(year.isShown());
        // The expected year uses the same 400-day offset as the seeded date, so it is the year
        // before this one. In roughly the first five weeks of a year it is two years before.
        assertEquals(LocalDate.now().minusDays(400).getYear() + "年", year.getText().toString());
        List<String> texts = TestApp.texts(train);
        // In the screen's texts, in their order, the year label must come after the other item's
        // title, so it stands below that row.
        assertTrue(texts.indexOf(year.getText().toString()) > texts.indexOf("绘本教学的设计与实施"));

        // Position 0 plus any header rows is the first item's adapter position.
        list.performItemClick(list.getChildAt(0), list.getHeaderViewsCount(), 0);
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("教培详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("web_url").endsWith("&ids=r3&type=2"));
    }
}
