/*
 * Calls the app's presenters and service implementations directly, without a screen, and records
 * what reaches their view callbacks. A Recorder view keeps the last list, failure message and
 * progress flag, so each test waits for a callback and then checks that progress was hidden. The
 * failure test covers two paths: the server answering with an error message for an unknown
 * nursery, and a connection to a port that was just freed. That port is reached by pointing the
 * teacher.rootUrl system property at it for the length of the call.
 */
package com.minevex.teacher.https;

import com.minevex.teacher.TestApp;
import com.minevex.teacher.entitys.RecipeEntity;
import com.minevex.teacher.entitys.ClassAddressListEntity;
import com.minevex.teacher.https.services.impl.AddressServiceImpl;
import com.minevex.teacher.presenter.RecipePresenter;
import com.minevex.teacher.view.ClassAddressView;
import com.minevex.teacher.view.RecipeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/**
 * TeacherClient under the given presenters and ServiceImpls, against the API stand-in: a success reaches the view as
 * the entities, a server failure reaches view.failed with the server's message, an unreachable server a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own Recorder and no
     * callback state carries over.
     */
    private final Recorder view = new Recorder();

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void successReachesTheViewAsEntities() {
        // 2026-12-14 is a Monday, which the seed's breakfast porridge is served on
        new RecipePresenter(view).getRecipeList("n1", "2026-12-14");
        // Waits for either callback, so a failure also ends the wait and is reported by assertNull
        // instead of by a timeout.
        TestApp.waitUntil("the recipes", () -> view.list != null || view.failed != null);
        assertNull(view.failed);
        assertFalse(view.list.isEmpty());
        assertEquals("小米南瓜粥", view.list.get(0).getDishName());
        // showProgress sets the flag and hideProgress clears it, so false here means progress was
        // hidden after it was shown, or never shown.
        assertFalse(view.progress);
    }

    @Test
    public void failuresReachTheViewWithAMessage() throws Exception {
        new RecipePresenter(view).getRecipeList("no-such-nursery", "2026-12-14");
        TestApp.waitUntil("the failure", () -> view.failed != null);
        assertEquals("幼儿园不存在", view.failed);
        assertFalse(view.progress);

        int closedPort;
        // Port 0 lets the system choose a free port; closing the socket right away leaves a port
        // with, most likely, nothing listening, so a connection there fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String root = System.getProperty("teacher.rootUrl");
        // The property is set just before getClassAddressList and restored in finally, so only
        // this call uses the closed port and later tests see the normal root.
        System.setProperty("teacher.rootUrl", "http://127.0.0.1:" + closedPort + "/V2.1.0/");
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, hand its message back.
        final String[] failed = new String[1];
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("classId", "c1");
            new AddressServiceImpl().getClassAddressList(new ClassAddressView() {
                @Override
                public void success(ClassAddressListEntity entity) {
                    // Marks an unexpected success with a sentinel string that the assertion below
                    // rejects.
                    failed[0] = "no failure";
                }

                @Override
                public void failed(String msg) {
                    failed[0] = msg;
                }

                @Override
                public void showProgress() {
                }

                @Override
                public void hideProgress() {
                }
            }, params);
        } finally {
            System.setProperty("teacher.rootUrl", root);
        }
        TestApp.waitUntil("the network failure", () -> failed[0] != null);
        assertNotEquals("no failure", failed[0]);
        // An unreachable server must still give the view a non-empty message, not an empty string.
        assertFalse(failed[0].isEmpty());
    }

    private static class Recorder implements RecipeView {
        List<RecipeEntity> list;
        String failed;
        boolean progress;

        @Override
        public void getRecipeList() {
        }

        @Override
        public void success(List<RecipeEntity> list) {
            this.list = list;
        }

        @Override
        public void failed(String msg) {
            failed = msg;
        }

        @Override
        public void stopRefreshView() {
        }

        @Override
        public void showProgress() {
            progress = true;
        }

        @Override
        public void hideProgress() {
            progress = false;
        }
    }
}
