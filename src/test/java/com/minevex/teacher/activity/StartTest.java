package com.minevex.teacher.activity;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * S1, S2: the app starts from its launcher, counts down, shows the guide on the first start and the login after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.grantPermissions();
    }

    @Test
    public void firstStartShowsTheGuideThenTheLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GuideActivity guide = TestApp.follow(GuideActivity.class);
        guide.findViewById(R.id.btnStart).performClick();
        LoginActivity login = TestApp.follow(LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnLogin).isShown());

        // the guide is seen: the next start goes straight to the login
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestApp.follow(LoginActivity.class);
    }
}
