/*
 * Drives one-to-one chat screens through the chat SDK's client and checks the rows of the chat
 * list, the messages behind them and what the SDK stores. Each test logs in through login(), which
 * waits until a newly created message carries this account as sender, a sign that the chat login
 * started by the main screen has finished. Incoming messages are simulated by sending an EMMessage
 * whose sender is set to another account. The helpers at the end read rows and messages straight
 * from the ListView's adapter. The tests cover sending text, photos, voice, emoji and stickers,
 * notifications for incoming messages, the other-device prompt, loading older history, and
 * resending or deleting failed messages.
 */
package net.belrobex.im;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;

import net.belrobex.im.adapters.FaceVPAdapter;
import net.belrobex.im.entity.ChatMessageEntity;
import net.belrobex.im.gifImage.GifImageView;
import net.belrobex.im.utils.ImUtils;
import net.belrobex.im.utils.NotificationManagerUnits;
import net.belrobex.im.utils.NotificationUtils;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Chatting one to one with a colleague over the chat SDK stand-in, and the prompt when the account logs in
 * on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * This account's chat id; messages addressed to it with setFrom set to another id arrive as
     * incoming ones.
     */
    private static final String ME = "13800000003";
    private static final String COLLEAGUE = "13800000001";

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    @Test
    public void textPhotoAndVoiceAreSentAndTheColleaguesReplyArrives() throws Exception {
        ChatListActivity chat = openChat();
        // Row count before sending; each step below expects exactly one more row.
        int count = rows(chat);

        ((TextView) chat.findViewById(R.id.edContent)).setText("明天九点开会");
        chat.findViewById(R.id.btnSend).performClick();
        TestApp.waitUntil("the text", () -> rows(chat) == count + 1);
        // The message must reach SUCCESS status, not only appear as a row, and the input must be
        // cleared afterwards.
        assertEquals(EMMessage.Status.SUCCESS, last(chat).getMessage().status());
        assertEquals("明天九点开会", TestApp.text(lastRow(chat), R.id.textMessage));
        assertEquals("", ((TextView) chat.findViewById(R.id.edContent)).getText().toString());

        // 相册选图: 选图页以事件 90004 交回所选的图片
        File photo = File.createTempFile("chat", ".png");
        // Writes the four leading bytes of a PNG signature so the temp file is not empty when it
        // is handed over as the chosen photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        EventBusUtils.getInstance().sendEventBus(90004, new ArrayList<>(Collections.singletonList(new ImageEntity(photo.getPath()))));
        TestApp.waitUntil("the photo", () -> rows(chat) == count + 2);
        assertEquals(EMMessage.Type.IMAGE, last(chat).getMessage().getType());

        // 按住说话 1 秒多, 松开发送
        chat.findViewById(R.id.btnVoice).performClick();
        View record = chat.findViewById(R.id.btnRecord);
        assertTrue(record.isShown());
        // Touch down plus a long click starts the recording, 2000 ms of settled time holds it, and
        // touch up sends it; the hold must pass one second, since a 100 ms hold in the
        // short-recording test sends nothing.
        TestApp.touch(record, MotionEvent.ACTION_DOWN, 10, 10);
        record.performLongClick();
        TestApp.settle(2000);
        TestApp.touch(record, MotionEvent.ACTION_UP, 10, 10);
        TestApp.waitUntil("the voice", () -> rows(chat) == count + 3);
        assertEquals(EMMessage.Type.VOICE, last(chat).getMessage().getType());
        int seconds = ((EMVoiceMessageBody) last(chat).getMessage().getBody()).getLength();
        assertTrue(seconds >= 1);
        // The row shows the voice length in seconds followed by a closing quote mark, for example
        // 2” for a two-second recording.
        assertEquals(seconds + "”", TestApp.text(lastRow(chat), R.id.tvVoiceLength));

        // 同事的回复经消息监听到达
        EMMessage reply = EMMessage.createTxtSendMessage("好的，收到", ME);
        reply.setFrom(COLLEAGUE);
        reply.setAttribute("from_name", "王芳");
        // Sending a message whose sender is the colleague and whose target is this account makes
        // it arrive here, through the message listener, as an incoming reply.
        EMClient.getInstance().chatManager().sendMessage(reply);
        TestApp.waitUntil("the reply", () -> rows(chat) == count + 4);
        assertEquals("好的，收到", TestApp.text(lastRow(chat), R.id.textMessage));
        // Showing the reply in the open chat leaves the colleague's conversation with no unread
        // messages.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(COLLEAGUE).getUnreadMsgCount());
    }

    @Test
    public void aColleaguesMessageIsNotifiedAndOpensTheChatWhereAStickerWithWordsShows() throws Exception {
        // the notification manager is kept for the process; each test runs a new application
        for (Field field : new Field[]{NotificationManagerUnits.class.getDeclaredField("notificationManager"),
                NotificationUtils.class.getDeclaredField("myNotificationManager")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        MainActivity main = login();
        List<EMMessage> received = new ArrayList<>();
        // The listener passes each batch of received messages to received::addAll, so received
        // counts the incoming messages delivered while the main screen is shown.
        ImUtils.getInstance().messageListener(main.getApplicationContext(), received::addAll);

        // 在主页时同事来消息: 交给监听并发通知, 点通知进与他的聊天
        EMMessage message = EMMessage.createTxtSendMessage("下午三点开会", ME);
        message.setFrom(COLLEAGUE);
        message.setAttribute("from_name", "王芳");
        EMClient.getInstance().chatManager().sendMessage(message);
        // Checked right after sendMessage with no wait, so delivery to the listener happens within
        // that call.
        assertEquals(1, received.size());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's title is the sender's from_name attribute and its text is the message
        // body.
        assertEquals("王芳", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("下午三点开会", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        shown.get(0).contentIntent.send();
        ChatListActivity chat = TestApp.follow(ChatListActivity.class);
        assertEquals("下午三点开会", TestApp.text(lastRow(chat), R.id.textMessage));

        // 带话的大表情显示为它的动图
        EMMessage sticker = EMMessage.createTxtSendMessage("好的[You抱抱]", ME);
        sticker.setFrom(COLLEAGUE);
        EMClient.getInstance().chatManager().sendMessage(sticker);
        // Waits by message id instead of by row count, because the number of rows in the chat
        // opened from the notification is not fixed here.
        TestApp.waitUntil("the sticker", () -> sticker.getMsgId().equals(last(chat).getMessage().getMsgId()));
        GifImageView gif = (GifImageView) lastRow(chat).findViewById(R.id.gifImg);
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertTrue(gif.getDrawable() != null);
    }

    @Test
    public void blankTextAndTooShortRecordingAreNotSent() {
        ChatListActivity chat = openChat();
        int count = rows(chat);

        ((TextView) chat.findViewById(R.id.edContent)).setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        // A whitespace-only text is not sent; only a toast with the empty-message text is shown.
        assertEquals(chat.getString(R.string.chat_message_null), TestApp.lastToast());

        chat.findViewById(R.id.btnVoice).performClick();
        View record = chat.findViewById(R.id.btnRecord);
        TestApp.touch(record, MotionEvent.ACTION_DOWN, 10, 10);
        record.performLongClick();
        // A 100 ms hold is too short: the recorder dialog shows the too-short text, closes by
        // itself within the 1300 ms idled below, and no row is added.
        TestApp.settle(100);
        TestApp.touch(record, MotionEvent.ACTION_UP, 10, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(R.string.tooshort), TestApp.text(dialog.getWindow().getDecorView(), R.id.recorder_dialogtext));
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(count, rows(chat));
    }

    @Test
    public void loginOnAnotherDeviceShowsThePromptAndReloginGoesToTheLogin() {
        MainActivity main = login();
        // Disconnecting with USER_LOGIN_ANOTHER_DEVICE is what starts the prompt activity.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        IMPromptActivity prompt = TestApp.follow(IMPromptActivity.class);
        assertTrue(TestApp.texts(prompt).contains(prompt.getString(R.string.im_prompt_content)));

        // The right button finishes the prompt, opens the login screen and clears the stored
        // userId to the empty string.
        prompt.findViewById(R.id.btnRight).performClick();
        assertTrue(prompt.isFinishing());
        TestApp.follow(LoginActivity.class);
        assertEquals("", PreferencesUtils.getStringValues(main, "userId"));
    }

    @Test
    public void emojiStickerHistoryAndAFailedMessageResendOrDelete() {
        // 同事 (另一会话) 先发来 25 条, 自己在群里也发过 25 条: 打开聊天只见最新一页, 下拉载入更早的
        String peer = "13800000002";
        String group = "group1";
        // Logged out so these 50 messages are stored before the account logs in: 25 from the peer
        // and 25 from this account to the group, interleaved.
        EMClient.getInstance().logout(false);
        for (int i = 1; i <= 25; i++) {
            EMMessage old = EMMessage.createTxtSendMessage("旧消息" + i, ME);
            old.setFrom(peer);
            EMClient.getInstance().chatManager().sendMessage(old);
            EMMessage mine = EMMessage.createTxtSendMessage("群消息" + i, group);
            mine.setFrom(ME);
            EMClient.getInstance().chatManager().sendMessage(mine);
        }
        MainActivity main = login();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer);
        // After login only the newest 20 of the peer's 25 messages are loaded in memory.
        TestApp.waitUntil("the newest page", () -> conversation.getAllMessages().size() == 20);

        // 群的全部消息按时间先后, 不在内存的更早 5 条在前
        List<EMMessage> history = new ArrayList<>();
        // Returns all 25 group messages in order, the 5 older ones not in memory first, as the
        // loop checks numbers 1 to 25 in sequence.
        ImUtils.getInstance().findGroupAllMessage(group, history::addAll);
        assertEquals(25, history.size());
        for (int i = 0; i < 25; i++) {
            assertEquals("群消息" + (i + 1), ((EMTextMessageBody) history.get(i).getBody()).getMessage());
        }
        ChatListActivity.startChatList(main, peer, "李老师", "", "张敏", "");
        ChatListActivity chat = TestApp.follow(ChatListActivity.class);
        assertEquals(20, rows(chat));

        // 表情面板第一页第一个表情进输入框, 发送
        chat.findViewById(R.id.btnFace).performClick();
        GridView faces = faceGrid(chat);
        // Picking a face puts its bracketed code into the input instead of sending it; the send
        // button then sends it as text.
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        assertEquals("[微笑]", TestApp.text(chat, R.id.edContent));
        chat.findViewById(R.id.btnSend).performClick();
        TestApp.waitUntil("the emoji", () -> rows(chat) == 21);
        assertEquals("[微笑]", ((EMTextMessageBody) last(chat).getMessage().getBody()).getMessage());
        assertEquals("", TestApp.text(chat, R.id.edContent));

        // 大表情直接发出, 显示为动图
        ((RadioButton) chat.findViewById(R.id.faceYouBao)).setChecked(true);
        GridView stickers = faceGrid(chat);
        stickers.performItemClick(stickers.getAdapter().getView(0, null, stickers), 0, 0);
        TestApp.waitUntil("the sticker", () -> rows(chat) == 22);
        assertEquals("[You抱抱]", ((EMTextMessageBody) last(chat).getMessage().getBody()).getMessage());
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.textMessage).getVisibility());
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.gifImg).getVisibility());

        // 下拉: 更早的 5 条按顺序插到最前
        list(chat).setSelection(0);  // 先滑到最上面
        TestApp.drag(chat.findViewById(R.id.pullListView), true);
        TestApp.waitUntil("the history", () -> rows(chat) >= 27);
        assertEquals(27, rows(chat));
        // The first six rows are old messages 1 to 6: the five inserted ones plus message 6, the
        // oldest of the 20 already loaded.
        for (int i = 0; i < 6; i++) {
            assertEquals("旧消息" + (i + 1), ((EMTextMessageBody) item(chat, i).getMessage().getBody()).getMessage());
        }

        // 聊天帐号掉线时发的两条失败; 删除一条, 重新登录后重发另一条
        EMClient.getInstance().logout(false);
        for (String text : new String[]{"删掉我", "重发我"}) {
            ((TextView) chat.findViewById(R.id.edContent)).setText(text);
            TestApp.tap(chat, R.id.btnSend);
        }
        TestApp.waitUntil("the failed ones", () -> rows(chat) == 29);
        EMMessage deleted = item(chat, 27).getMessage();
        assertEquals(EMMessage.Status.FAIL, deleted.status());
        // Deleting from the dialog removes both the row and the stored message, so both counts
        // drop by one and the remaining failed message moves to position 27, the last row.
        int stored = EMClient.getInstance().chatManager().getConversation(peer).getAllMsgCount();
        errorDialog(chat, 27).findViewById(R.id.btnDelete).performClick();
        assertEquals(28, rows(chat));
        assertEquals(stored - 1, EMClient.getInstance().chatManager().getConversation(peer).getAllMsgCount());

        // Logs back in before the resend; the message keeps its FAIL status until the resend.
        login();
        EMMessage resent = last(chat).getMessage();
        assertEquals(EMMessage.Status.FAIL, resent.status());
        errorDialog(chat, 27).findViewById(R.id.btnRepeat).performClick();
        // The resend reuses the same EMMessage object in the same last row, so the count stays at
        // 28 while the status turns to SUCCESS.
        TestApp.waitUntil("the resent one", () -> rows(chat) == 28 && last(chat).getMessage() == resent
                && resent.status() == EMMessage.Status.SUCCESS);
        assertEquals("重发我", TestApp.text(lastRow(chat), R.id.textMessage));
        assertTrue(conversation.getAllMessages().contains(resent));
    }

    /** Taps the warning of the failed row and returns the resend/delete dialog's view. */
    private static View errorDialog(ChatListActivity chat, int position) {
        // Lets pending main-thread work run before the row view is built.
        TestApp.settle(50);
        // A new row view is built from the adapter for this position, and a click on its warning
        // icon opens the resend/delete dialog.
        View row = list(chat).getAdapter().getView(position, null, list(chat));
        row.findViewById(R.id.ivLoad).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** The grid on the face pager's first page. */
    private static GridView faceGrid(ChatListActivity chat) {
        ViewPager pager = (ViewPager) chat.findViewById(R.id.faceView);
        // Uses the pager's first child once it is laid out; otherwise instantiates page 0 through
        // the adapter to get its grid.
        if (pager.getChildCount() > 0) {
            return (GridView) pager.getChildAt(0);
        }
        return (GridView) ((FaceVPAdapter) pager.getAdapter()).instantiateItem(pager, 0);
    }

    private static ChatMessageEntity item(ChatListActivity chat, int position) {
        return (ChatMessageEntity) list(chat).getAdapter().getItem(position);
    }

    private static ChatListActivity openChat() {
        MainActivity main = login();
        ChatListActivity.startChatList(main, COLLEAGUE, "王芳", "", "张敏", "");
        return TestApp.follow(ChatListActivity.class);
    }

    /** Logs in and waits for the chat login that the main screen starts. */
    private static MainActivity login() {
        MainActivity main = TestApp.login(ME, "123456");
        // A new message takes its sender from the logged-in chat account, so ME as sender shows
        // the chat login has finished.
        TestApp.waitUntil("chat login", () -> ME.equals(EMMessage.createTxtSendMessage("", COLLEAGUE).getFrom()));
        return main;
    }

    private static ListView list(ChatListActivity chat) {
        return TestApp.list(chat);
    }

    private static int rows(ChatListActivity chat) {
        return list(chat).getAdapter().getCount();
    }

    private static ChatMessageEntity last(ChatListActivity chat) {
        // last and lastRow index rows(chat) - 1, so they need at least one row.
        return (ChatMessageEntity) list(chat).getAdapter().getItem(rows(chat) - 1);
    }

    private static View lastRow(ChatListActivity chat) {
        return list(chat).getAdapter().getView(rows(chat) - 1, null, list(chat));
    }
}
