/*
 * Robolectric tests that open WebDetailsActivity the way the app's own screens open it, then act
 * as the page's script to drive its native bridge. The page is opened through the login screen,
 * the Mine tab, the settings' about screen or startWebDetails. assertPage then checks the loaded
 * address, the title text and that the title bar is visible. pageCalls sends a handler call
 * through TestApp.bridge, and TestApp.pageAnswers replies to a callback id the activity
 * registered. followLink fills the WebView's history so the back button's two behaviours, going
 * back or closing, can both be checked.
 */
package com.minevex.teacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.mine.AboutActivity;
import com.minevex.teacher.activity.mine.SystemSettingActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.widget.ShowInputDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.activity.DownloadActivity;
import net.belrobex.library.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pages WebDetailsActivity opens (address and title), and the bridge handlers doing their work
 * when the page calls them (the page's script is played by calling the bridge's interface as the script does).
 */
@RunWith(RobolectricTestRunner.class)
public class WebDetailsActivityTest {

    @Before
    public void setUp() {
        // Every test class here calls TestApp.server() first, before any screen that sends a
        // request is built.
        TestApp.server();
    }

    @Test
    public void thePagesOfTheLoginAndTheMineTab() {
        // Permissions are granted before the login screen is built, the same order agreementPage
        // uses.
        TestApp.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRegister).performClick();
        // follow picks up the WebDetailsActivity that the register click started, so the checks
        // run on the screen the app opened itself.
        WebDetailsActivity register = TestApp.follow(WebDetailsActivity.class);
        assertPage(register, "教师注册", "http://www.kindergarten-portal.example/m/register/teacher");
        // no going back through the register page's history: ← closes it
        followLink(register, "http://www.kindergarten-portal.example/m/register/step2");
        // Even with two history entries, ← finishes this page instead of calling goBack, unlike
        // the banner page further down.
        register.findViewById(R.id.ivLeft).performClick();
        assertTrue(register.isFinishing());
        TestApp.settle(100);
        login.findViewById(R.id.btnAgreement).performClick();
        assertPage(TestApp.follow(WebDetailsActivity.class), "服务协议", "http://www.kindergarten-portal.example/m/agreement/userlicense");

        // Logs in as the user whose id, t3, appears in the addresses checked below.
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitForUser("t3");
        // Tab 4 is the Mine tab, which holds the help, code and settings buttons used next.
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnHelp).performClick();
        assertPage(TestApp.follow(WebDetailsActivity.class), "帮助中心", "http://www.school-portal.example/m/help/teacher");
        TestApp.settle(100);
        main.findViewById(R.id.btnCode).performClick();
        // the name goes into the address encoded: %E5%BC%A0%E6%95%8F is 张敏
        assertPage(TestApp.follow(WebDetailsActivity.class), "我的二维码",
                "http://www.school-portal.example/m/qrcode?name=%E5%BC%A0%E6%95%8F&platform=1&userId=t3&ids=n1");
        TestApp.settle(100);
        main.findViewById(R.id.btnSetting).performClick();
        TestApp.follow(SystemSettingActivity.class).findViewById(R.id.btnAbout).performClick();
        AboutActivity about = TestApp.follow(AboutActivity.class);
        about.findViewById(R.id.btnServiceAgreement).performClick();
        // Same title as the login's agreement page, but a different host, so each screen is
        // checked to load its own address.
        assertPage(TestApp.follow(WebDetailsActivity.class), "服务协议", "http://www.teacherapp.example/m/agreement/userlicense");
        TestApp.settle(100);
        about.findViewById(R.id.btnAboutMe).performClick();
        // Unlike the code page, the about page's address ends at userId and has no ids parameter.
        assertPage(TestApp.follow(WebDetailsActivity.class), "关于我们", "http://www.school-portal.example/m/about?name=%E5%BC%A0%E6%95%8F&platform=1&userId=t3");
    }

    @Test
    public void thePageSetsTheTitleAndTakesAComment() {
        // The page has already run its load callbacks here, so the bridge calls below have
        // somewhere to land.
        WebDetailsActivity page = agreementPage();
        // With show true, the title in the JSON replaces the text of tvTitle.
        pageCalls(page, "setNavigation", "{\"show\":true,\"title\":\"用户协议（2024版）\"}", "");
        assertEquals("用户协议（2024版）", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // With show false, the whole title bar is hidden, so isShown turns false.
        pageCalls(page, "setNavigation", "{\"show\":false}", "");
        assertFalse(page.findViewById(R.id.rlTitleBar).isShown());

        // The callback id js_1 is what the reply must carry back, as the final assertion checks.
        pageCalls(page, "showCommentBox", "null", "js_1");
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box instanceof ShowInputDialog && box.isShowing());
        // Submitting with an empty field only shows the revert_content toast; the text is filled
        // in and submitted again below.
        box.findViewById(R.id.btnSubmit).performClick();
        assertEquals(page.getString(R.string.revert_content), TestApp.lastToast());
        ((EditText) box.findViewById(R.id.edContent)).setText("谢谢老师");
        box.findViewById(R.id.btnSubmit).performClick();
        assertFalse(box.isShowing());
        // The reply goes through _handleResponse with the same id js_1, status 0, an empty msg and
        // the typed text under data.content.
        assertEquals("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleResponse(\"js_1\","
                + "{\"status\":0,\"msg\":\"\",\"data\":{\"content\":\"谢谢老师\"}});",
                TestApp.web(page).getLastEvaluatedJavascript());
    }

    @Test
    public void thePageOpensImagesVideoDownloadsAndTheDialer() throws Exception {
        WebDetailsActivity page = agreementPage();
        pageCalls(page, "previewImages", "{\"list\":[\"http://h/a.png\",\"http://h/b.png\"],\"index\":1}", "");
        // nextStarted returns the next intent the app started, so each handler's target activity
        // is checked in the order the calls were made.
        assertEquals(CheckAtlasActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        pageCalls(page, "playVideo", "{\"url\":\"http://h/v.mp4\"}", "");
        assertEquals(VideoPlayActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        pageCalls(page, "downloadFile", "{\"url\":\"http://h/plan.docx\"}", "");
        assertEquals(DownloadActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // downloadFile starts both DownloadActivity and DownloadService; the service is read from
        // the application's shadow.
        Intent service = Shadows.shadowOf(TestApp.app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        pageCalls(page, "callUp", "{\"mobile\":\"13800000003\"}", "");
        Intent dial = TestApp.nextStarted();
        // callUp opens the dialer with a tel: address rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // the page's own interface (window.android)
        Object android = TestApp.web(page).getJavascriptInterface("android");
        // getJavascriptInterface returns a plain Object, so the interface's methods are found and
        // called by reflection; showImg takes an index and a comma-separated list of addresses.
        android.getClass().getMethod("showImg", String.class, String.class).invoke(android, "0", "http://h/a.png,http://h/b.png");
        assertEquals(CheckAtlasActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // backToApp finishes the activity.
        android.getClass().getMethod("backToApp", String.class).invoke(android, "0");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aBannerPageSharedAndLeftThroughItsHistory() {
        // opened as a banner with a website opens it (SchoolFragment)
        MainActivity main = TestApp.login("13800000003", "123456");
        // The title, the address and both flags are passed as the banner opening passes them.
        WebDetailsActivity.startWebDetails(main, "秋季开学季", "http://www.school-portal.example/m/banner/1", "秋季开学季", true, true);
        WebDetailsActivity page = TestApp.follow(WebDetailsActivity.class);
        assertPage(page, "秋季开学季", "http://www.school-portal.example/m/banner/1");

        // share: the page gives the title, description and picture, which reach the share stand-in with the page's link
        page.findViewById(R.id.ivRight).performClick();
        // callbackId finds the id the activity used when it asked for getShareInfo, and
        // pageAnswers replies to that id with the share data.
        TestApp.pageAnswers(page, TestApp.callbackId(page, "getShareInfo"),
                "{\"title\":\"秋季开学季\",\"desc\":\"欢迎回园\",\"imgUrl\":\"http://h/a.png\"}");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.btnShareWeChatFriends).performClick();
        // getLastShare reads what the friends-share button built, so the page's data can be
        // compared with what was sent.
        UMWeb shared = ShareAction.getLastShare().getMedia();
        assertEquals(Arrays.asList("http://www.school-portal.example/m/banner/1", "秋季开学季", "欢迎回园", "http://h/a.png"),
                Arrays.asList(shared.toUrl(), shared.getTitle(), shared.getDescription(), shared.getThumbImage().getSource()));
        assertEquals(page.getString(R.string.share_success), TestApp.lastToast());

        // back: first through the page's history, then the page that says it is the last closes
        TestApp.settle(100);
        // With two entries in the history, ← calls goBack once and the page stays open.
        followLink(page, "http://www.school-portal.example/m/banner/1/more");
        page.findViewById(R.id.ivLeft).performClick();
        assertEquals(1, TestApp.web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        TestApp.settle(100);
        // The page registers an isLastPage handler, so ← now asks the page, and a reply of true
        // finishes the activity.
        TestApp.pageRegisters(page, "isLastPage");
        page.findViewById(R.id.ivLeft).performClick();
        TestApp.pageAnswers(page, TestApp.callbackId(page, "isLastPage"), "{\"isLastPage\":true}");
        assertTrue(page.isFinishing());
    }

    /** The login's agreement page, opened as the login screen opens it. */
    private static WebDetailsActivity agreementPage() {
        TestApp.grantPermissions();
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btnAgreement).performClick();
        WebDetailsActivity page = TestApp.follow(WebDetailsActivity.class);
        TestApp.web(page).performSuccessfulPageLoadClientCallbacks(); // the page loads: the bridge is injected
        return page;
    }

    /**
     * Checks the last address the WebView loaded, the title text, and that setNavigation has not
     * hidden the title bar.
     */
    private static void assertPage(WebDetailsActivity page, String title, String url) {
        assertEquals(url, TestApp.web(page).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(page.findViewById(R.id.rlTitleBar).isShown());
    }

    /** The page follows a link: its history holds the first address and the new one. */
    private static void followLink(WebDetailsActivity page, String url) {
        // The current address is pushed first, so the history holds two entries and has something
        // to go back to.
        TestApp.web(page).pushEntryToHistory(TestApp.web(page).getLastLoadedUrl());
        TestApp.web(page).pushEntryToHistory(url);
    }

    /** What the bridge script does when the page calls a native handler. */
    private static void pageCalls(WebDetailsActivity page, String handler, String data, String callbackId) {
        // An empty callbackId is used for handlers whose reply the tests do not check.
        TestApp.bridge(page, "onCall", handler, data, callbackId);
    }
}
