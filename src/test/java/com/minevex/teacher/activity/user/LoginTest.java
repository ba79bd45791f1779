package com.minevex.teacher.activity.user;

import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.app.TeacherApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * S3: a teacher logs in and reaches the main screen with the user info loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void loginReachesTheMainScreenWithTheUserInfo() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitUntil("user info", () -> TeacherApplication.getInstance().getUserInfoEntity() != null);
        assertEquals("张敏", TeacherApplication.getInstance().getUserInfoEntity().getName());
        System.out.println(TestApp.texts(main));
    }
}
