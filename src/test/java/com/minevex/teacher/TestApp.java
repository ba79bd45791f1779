package com.minevex.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.minevex.teacher.activity.GuideActivity;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.activity.WelcomeActivity;
import com.minevex.teacher.activity.school.AskForLeaveActivity;
import com.minevex.teacher.activity.school.SelectApprovedActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.adapter.SchoolAdapter;
import com.minevex.teacher.fragment.AddressBookFragment;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.widget.wheel.WheelView;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Test support: the stand-in API server started in process (once per sandbox, on a free loopback port, the app
 * pointed at it through the teacher.rootUrl setting), and the ways a person drives the app: wait for the screen,
 * follow the activity it starts, read its visible texts and toasts; and the steps several tests share (logins, home
 * tiles, tabs, lists, pickers, the web page's bridge).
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
            // the app keeps the user and version in a static instance: none from an earlier test, so waits see this one's
            TeacherApplication.getInstance().setUserInfoEntity(null);
            TeacherApplication.getInstance().setVersionEntity(null);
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

    /** Answers the activity's last permission request as the person would, all granted or all denied, and hands the answer on. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // the system's request screen that the person answers; its result reaches onRequestPermissionsResult
        Intent screen = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.getAction());
        if (grant) {
            Shadows.shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Shadows.shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        settle(50);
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

    /** Waits for this login's own user info: a late reply to an earlier test's login can't pass it. */
    public static void waitForUser(String userId) {
        waitUntil("the user info of " + userId, () -> TeacherApplication.getInstance().getUserInfoEntity() != null
                && userId.equals(TeacherApplication.getInstance().getUserInfoEntity().getUserId()));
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
        fillLogin(login, mobile, password, true);
        login.findViewById(R.id.btnLogin).performClick();
        return follow(MainActivity.class);
    }

    private static void fillLogin(LoginActivity login, String mobile, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.edPhone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        ((CompoundButton) login.findViewById(R.id.btnRead)).setChecked(agreed);
    }

    /** Fills the login form and taps Login, then lets the click debounce pass. */
    public static void submitLogin(LoginActivity login, String mobile, String password, boolean agreed) {
        fillLogin(login, mobile, password, agreed);
        login.findViewById(R.id.btnLogin).performClick();
        settle(50);
    }

    /** 王芳 (13800000001), the principal of both classes: past the principal's prompt, into the class at the index. */
    public static MainActivity loginPrincipal(int classIndex) {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, "13800000001", "123456", true);
        login.findViewById(R.id.btnLogin).performClick();
        answerPrompt(R.id.lib_prompt_right);
        ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        classes.performItemClick(classes.getAdapter().getView(classIndex, null, classes), classIndex, classIndex);
        return follow(MainActivity.class);
    }

    /** The app's start (it registers the push service and the alert settings), up to the guide. */
    public static void startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        follow(GuideActivity.class);
        settle(1500);
        Shadows.shadowOf(app()).clearNextStartedActivities();
    }

    /** The app's start: the welcome (which starts the push service and the default alert settings), the guide, the login. */
    public static MainActivity startAndLogin(String mobile, String password) {
        grantPermissions();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            Robolectric.buildActivity(GuideActivity.class, next).setup().get().findViewById(R.id.btnStart).performClick();
            next = nextStarted();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        fillLogin(login, mobile, password, true);
        settle(50);
        login.findViewById(R.id.btnLogin).performClick();
        return follow(MainActivity.class);
    }

    /** Puts a teacher's password back on the stand-in (through the API, as the forms refuse it). */
    public static void setPassword(String userId, String oldPwd, String newPwd) throws IOException {
        URL url = new URL(server().getRootUrl() + "user/modifyPwd?platform=1&userId=" + userId + "&oldPwd=" + oldPwd
                + "&newPwd=" + newPwd);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** A push message delivered as the push SDK hands it over. */
    public static void push(String json) {
        assertTrue(PushManager.getInstance().receiveTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        settle(50);
    }

    /** Waits for a dialog showing the button, and taps it. */
    public static void answerPrompt(int button) {
        waitUntil("a prompt with its button", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(button) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Taps a main tab and lets the fragment transaction run. */
    public static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.lineTabBar)).getChildAt(index).performClick();
        settle(100);
    }

    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of the address book's school or class directory. */
    public static ListView addressList(MainActivity main, int fragmentId) {
        return list(fragment(main, AddressBookFragment.class).getChildFragmentManager().findFragmentById(fragmentId).getView());
    }

    public static SchoolAdapter grid(MainActivity main) {
        return (SchoolAdapter) ((RecyclerView) main.findViewById(R.id.homeModule)).getAdapter();
    }

    /** The home tile of the module with the code, scrolled to and bound (waits for it). */
    public static View moduleTile(MainActivity main, int moduleCode) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        View[] found = new View[1];
        waitUntil("the tile " + moduleCode, () -> {
            SchoolAdapter adapter = (SchoolAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getModuleCode() == moduleCode) {
                    grid.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
                    found[0] = holder == null ? null : holder.itemView;
                    return found[0] != null;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the home tile of a module once the tiles have loaded, as a person opens it. */
    public static <T extends Activity> T openModule(MainActivity main, int moduleCode, Class<T> expected) {
        moduleTile(main, moduleCode).performClick();
        return follow(expected);
    }

    /** The shown home tile with the name, or null. */
    public static View tile(MainActivity main, String name) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView tvName = (TextView) grid.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.contentEquals(tvName.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the home tile with the name, and taps it. */
    public static void openTile(MainActivity main, String name) {
        waitUntil("the tile " + name, () -> tile(main, name) != null);
        tile(main, name).performClick();
    }

    /** The list of the screen's (or the fragment view's) pull-to-refresh list. */
    public static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pullListView)).getRefreshableView();
    }

    public static ListView list(View view) {
        return ((PullToRefreshListView) view.findViewById(R.id.pullListView)).getRefreshableView();
    }

    /** The screen's list, once it holds the count of rows and shows some. */
    public static ListView loaded(Activity activity, int count) {
        ListView rows = list(activity);
        waitUntil("the rows", () -> rows.getAdapter().getCount() == count && rows.getChildCount() > 0);
        return rows;
    }

    /** The shown row whose name is the name. */
    public static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.contentEquals(tvName.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The adapter position of the item with the ids, or -1. */
    public static int rowOf(ListView list, String ids) {
        try {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (ids.equals(item.getClass().getMethod("getIds").invoke(item))) {
                    return i;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return -1;
    }

    /** Taps a button and lets the click debounce pass. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        settle(50);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A touch at the point of the view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a pull-to-refresh view down from its top (refresh) or up from its end (the next page) and lets go. */
    public static void drag(View pull, boolean down) {
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        float[] ys = down ? new float[]{100, 140, 400, 600} : new float[]{600, 560, 300, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 240, ys[i], 0);
            pull.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A real picture file (PNG), as the album holds it. */
    public static File picture(String name) throws IOException {
        File file = new File(app().getCacheDir(), System.nanoTime() + name + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps what opens the picker (or it is open already), chooses the album, and picks as the album screen returns. */
    public static void pickImages(Activity activity, View opener, int max, File... files) {
        if (opener != null) {
            settle(50);
            opener.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotoAlbum).performClick();
        Intent album = nextStarted();
        assertEquals(SelectImageActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(max, album.getIntExtra("max_count", 0));
        List<ImageEntity> picked = new ArrayList<>();
        for (File file : files) {
            picked.add(new ImageEntity(file.getAbsolutePath()));
        }
        EventBusUtils.getInstance().sendEventBus(album.getIntExtra("event_type", 0), picked);
        settle(50);
    }

    /** Picks the item at the position in the ShowSelectDialog that the field opens. */
    public static void pick(Activity form, int field, int position) {
        tap(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelRank)).setCurrentItem(position);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    /** Opens the title's pop (as MyAttendanceActivity's "请假") and taps its row. */
    public static <T extends Activity> T fromPop(Activity screen, int row, Class<T> expected) {
        tap(screen, R.id.tvRight);
        PopupWindow pop = Shadows.shadowOf(app()).getLatestPopupWindow();
        ListView rows = (ListView) pop.getContentView().findViewById(R.id.listView);
        settle(50);
        rows.performItemClick(rows.getChildAt(row), row, row);
        assertTrue(!pop.isShowing());
        return follow(expected);
    }

    /** Taps the leave form's add slot, and the approver's row in SelectApprovedActivity. */
    public static void approver(AskForLeaveActivity form, String name) {
        GridView grid = (GridView) form.findViewById(R.id.gridView);
        settle(50);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.rl_head).performClick();
        SelectApprovedActivity select = follow(SelectApprovedActivity.class);
        ListView rows = list(select);
        waitUntil("the approvers", () -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        assertTrue(select.isFinishing());
        settle(100);
    }

    public static ShadowWebView web(Activity page) {
        return Shadows.shadowOf((WebView) page.findViewById(R.id.pullWebView));
    }

    /** What the bridge script does: calls the bridge's interface of the page's web view. */
    public static void bridge(Activity page, String method, String... args) {
        Object bridge = web(page).getJavascriptInterface("WVJBInterface");
        try {
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            Method m = bridge.getClass().getMethod(method, types);
            m.setAccessible(true);
            m.invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle(50);
    }

    public static void pageRegisters(Activity page, String handler) {
        bridge(page, "onRegister", handler);
    }

    public static void pageAnswers(Activity page, String callbackId, String data) {
        bridge(page, "onResponse", callbackId, data);
    }

    /** The callback id of the last native call of the page's handler. */
    public static String callbackId(Activity page, String handler) {
        Matcher m = Pattern.compile("_handleCall\\(\"" + handler + "\",null,\"([^\"]+)\"\\)")
                .matcher(web(page).getLastEvaluatedJavascript());
        assertTrue(web(page).getLastEvaluatedJavascript(), m.find());
        return m.group(1);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the view shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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
