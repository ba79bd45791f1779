package com.minevex.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/**
 * Test support: the stand-in API server started in process (once per sandbox, on a free loopback port, the app
 * pointed at it through the teacher.rootUrl setting), and the ways a person drives the app: wait for the screen,
 * follow the activity it starts, read its visible texts and toasts.
 */
public final class TestApp {

    private static ApiServer server;

    private static Application testApplication;

    private TestApp() {
    }

    public static synchronized ApiServer server() {
        if (testApplication != app()) {
            // a new test: Robolectric made a new application for it
            testApplication = app();
            enableClicks();
            freshEventBus();
        }
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("teacher.rootUrl", server.getRootUrl());
        }
        return server;
    }

    /**
     * ButterKnife's click debounce turns clicks back on by a task posted on the main looper; a test that ended
     * before that task ran would leave the next test's first click swallowed.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screens of earlier tests are never destroyed and stay on the default bus: each test gets a new one. */
    private static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What WelcomeActivity asks for, granted as a person would. */
    public static void grantPermissions() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper, in real time, until the condition holds (server replies arrive on other threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while in real time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity that the app started (waits for it), or fails. */
    public static Intent nextStarted() {
        final Intent[] found = new Intent[1];
        waitUntil("an activity to start", () -> (found[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Follows the next started activity of the given class: creates, starts and resumes it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName()
                    + " was started");
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs in through the login screen with the agreement ticked, and follows it to the main screen. */
    public static MainActivity login(String mobile, String password) {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edPhone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        ((CompoundButton) login.findViewById(R.id.btnRead)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        return follow(MainActivity.class);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
