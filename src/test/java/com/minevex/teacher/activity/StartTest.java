package com.minevex.teacher.activity;

import android.Manifest;
import android.app.Dialog;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * A new install asks for the permissions first; the app starts from its launcher, counts down, shows the guide on the first start and the login after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void aNewInstallAsksForThePermissionsUntilAllAreGranted() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(welcome).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        assertFalse(welcome.findViewById(R.id.tvTime).isShown());

        // denied: the one-button prompt asks again
        TestApp.answerPermissions(welcome, false);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(welcome.getString(R.string.permission_register), welcome.getString(R.string.see)),
                TestApp.texts(prompt.getWindow().getDecorView()));
        TestApp.answerPrompt(R.id.lib_prompt_right);
        assertNotSame(asked, Shadows.shadowOf(welcome).getLastRequestedPermission());

        // granted: the countdown runs and the guide opens
        TestApp.answerPermissions(welcome, true);
        assertTrue(welcome.findViewById(R.id.tvTime).isShown());
        TestApp.follow(GuideActivity.class);
    }

    @Test
    public void firstStartShowsTheGuideThenTheLogin() {
        TestApp.grantPermissions();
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
