/*
 * Robolectric tests of the feedback screen, reached from Mine tab, then settings, then btnOption.
 * One test sends text and waits for the screen to finish with the option_success toast. The other
 * checks that empty text is refused on the screen itself. It then sends spaces only, which the
 * screen lets through, and checks the server's error is toasted while the screen and its text
 * stay.
 */
package com.minevex.teacher.activity.mine;

import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sending feedback from the settings; the empty text refused, a refusal by the server shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void feedbackIsSent() {
        OptionActivity option = open();
        ((TextView) option.findViewById(R.id.edContent)).setText("希望增加班级相册的批量下载");
        // The counter shows the text's length: the text has 13 characters.
        assertTrue(((TextView) option.findViewById(R.id.tvNumber)).getText().toString().contains("13"));
        option.findViewById(R.id.tvRight).performClick();
        // The screen finishes only after the server answers, so the test polls for it.
        TestApp.waitUntil("the answer", option::isFinishing);
        assertEquals(option.getString(R.string.option_success), TestApp.lastToast());
    }

    @Test
    public void emptyTextIsRefusedAndTheServersAnswerKeepsTheText() {
        OptionActivity option = open();
        option.findViewById(R.id.tvRight).performClick();
        // Empty text gets the option_input toast without any request, and the screen stays open.
        assertEquals(option.getString(R.string.option_input), TestApp.lastToast());
        assertFalse(option.isFinishing());

        // 只有空格: 界面放行, 服务器拒收, 回答显示出来, 文字留着
        TestApp.settle(50);
        ((TextView) option.findViewById(R.id.edContent)).setText("   ");
        option.findViewById(R.id.tvRight).performClick();
        // The toast shows the server's own message word for word.
        TestApp.waitUntil("the server's answer", () -> "缺少参数content".equals(TestApp.lastToast()));
        assertFalse(option.isFinishing());
        // The spaces are kept in the field after the refusal.
        assertEquals("   ", ((TextView) option.findViewById(R.id.edContent)).getText().toString());
    }

    private static OptionActivity open() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnSetting).performClick();
        SystemSettingActivity settings = TestApp.follow(SystemSettingActivity.class);
        settings.findViewById(R.id.btnOption).performClick();
        return TestApp.follow(OptionActivity.class);
    }
}
