/*
 * Wraps the Hyphenate EMClient singleton for the app's chat features: SDK setup, login and logout,
 * unread counts, connection and message listeners, group management and reads of local
 * conversations. init must run before any other call. loginIm loads stored conversations and
 * groups into memory, so the local reads here (counts, getGroupList, getChatData,
 * findGroupAllMessage) can see them. Server calls each start their own Thread and report through
 * listener interfaces from that background thread, while local reads return on the caller's
 * thread. The class keeps no state of its own beyond the singleton reference.
 */
package net.belrobex.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

import java.util.List;
import java.util.Map;

import net.belrobex.im.ChatListActivity;
import net.belrobex.im.R;
import net.belrobex.im.adapters.ConnectionListener;
import net.belrobex.im.listener.CreateGroupCallBack;
import net.belrobex.im.listener.DeleteGroupMemberListener;
import net.belrobex.im.listener.DestroyGroupListener;
import net.belrobex.im.listener.FindGroupListListener;
import net.belrobex.im.listener.UpdateGroupNameListener;
import net.belrobex.library.app.ActivityManager;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;

public class ImUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImUtils instance;

    /**
     * Double-checked lazy creation; the instance has no other fields, so all callers share the SDK
     * state behind EMClient.
     */
    public static ImUtils getInstance() {
        if (instance == null) {
            synchronized (ImUtils.class) {
                if (instance == null) {
                    instance = new ImUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化IM
     */
    public boolean init(Context context) {
        // Always returns true; friend requests are set to need confirmation before the SDK is
        // initialised with these options, and SDK debug logging is switched on.
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        // 初始化
        EMClient.getInstance().init(context, options);
        // 开启调试模式
        EMClient.getInstance().setDebugMode(true);
        return true;
    }

    /**
     * 登录IM
     */
    public void loginIm(final String userName, final String password, final LoginCallBack loginCallBack) {
        // Runs login on a fresh thread; loginCallBack is invoked from the SDK callback and is not
        // posted to the UI thread, so callers must switch threads before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().login(userName, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Loads stored conversations and groups into memory before reporting
                        // success, so unread counts and local group lists are ready when onSuccess
                        // fires.
                        EMClient.getInstance().chatManager().loadAllConversations();
                        EMClient.getInstance().groupManager().loadAllGroups();
                        loginCallBack.onSuccess();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Only the SDK's error text is passed on; the error code i is dropped.
                        loginCallBack.onFailed(s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }
        }).start();

    }

    /**
     * 获取消息数量
     */
    public int getMessageNum(String userName) {
        // Returns 0 when no conversation exists for userName or when reading the count throws.
        int num = 0;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        if (conversation != null) {
            try {
                num = conversation.getUnreadMsgCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * 获取所有消息数
     */
    public int getAllMessageNum() {
        // Sums unread counts over every loaded conversation, e.g. three conversations with 2, 0
        // and 5 unread give 7; if an exception is thrown, the sum so far is returned.
        int num = 0;
        try {
            Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
            if (conversations != null) {
                for (EMConversation conversation : conversations.values()) {
                    num += conversation.getUnreadMsgCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Im连接监听
     */
    public void connectionListener(final Activity activity, final ConnectionListener connectionListener) {
        //注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(final int error) {
                // Each call registers a further connection listener that nothing here removes; its
                // handling is posted to the activity's UI thread, so connectionListener runs
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Account removal and login on another device both end in onImEdgeOut, the
                        // only listener call made here.
                        if (error == EMError.USER_REMOVED) {
                            // 帐号已经被移除
                            connectionListener.onImEdgeOut();
                        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                            // 帐号在其他设备登录
                            connectionListener.onImEdgeOut();
                        } else {
                            if (NetUtils.hasNetwork(activity)) {

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 消息监听
     */
    public void messageListener(Context context, MessageListener listener) {
        // Each call registers another message listener with the SDK and earlier ones stay active,
        // so calling this twice forwards every batch twice.
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                // The caller's listener gets the whole batch first, unfiltered, before any
                // notification work.
                listener.onMessageReceived(list);
                for (int i = 0; i < list.size(); i++) {
                    EMMessage emMessage = list.get(i);
                    // Skips a message whose id equals that of the message just before it in the
                    // batch; duplicates that are not adjacent still pass.
                    if (i > 0) {
                        EMMessage msg = list.get(i - 1);
                        if(emMessage.getMsgId().equals(msg.getMsgId())){
                            continue;
                        }
                    }
                    String content = "";
                    String name = "";
                    String headUrl = "";
                    if (emMessage.getType() == EMMessage.Type.TXT) {
                        // Every Ya, You and new_ substring is removed from a text body before it
                        // is used as the notification text, and text containing _SMFlag becomes a
                        // system-message label; voice and image messages get fixed labels and
                        // other types stay empty.
                        content = ((EMTextMessageBody) emMessage.getBody()).getMessage().replace("Ya", "").replace("You", "").replace("new_", "");
                        if (content.contains("_SMFlag")) {
                            content = "[系统消息]";
                        }
                    } else if (emMessage.getType() == EMMessage.Type.VOICE) {
                        content = "[语音]";
                    } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
                        content = "[图片]";
                    }
                    // A missing key leaves the name or head URL empty.
                    Map<String, Object> ext = emMessage.ext();
                    // When ext itself is null, both name and headUrl stay empty strings.
                    if (ext != null) {
                        name = ext.get("from_name") == null ? "" : String.valueOf(ext.get("from_name"));
                        headUrl = ext.get("headUrl") == null ? "" : String.valueOf(ext.get("headUrl"));
                    }
                    Intent intent = null;
                    if (emMessage.getChatType() == EMMessage.ChatType.GroupChat) {

                    } else{
                        if (emMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                            try {
                                intent = new Intent(context, Class.forName(context.getResources().getString(R.string.chat_group_path)));
                                intent.putExtra("group_id", emMessage.getTo());
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A one-to-one message opens ChatListActivity with the sender id as
                            // both chatName and phone, the sender's name and avatar from ext, and
                            // the current user's name and head read from preferences, each
                            // defaulting to an empty string.
                            intent = new Intent(context, ChatListActivity.class);
                            if (!TextUtils.isEmpty(name)) {
                                intent.putExtra("name", name);
                            }
                            if (!TextUtils.isEmpty(headUrl)) {
                                intent.putExtra("handUrl", headUrl);
                            }
                            intent.putExtra("chatName", emMessage.getFrom());
                            intent.putExtra("phone",emMessage.getFrom());
                            String nickName = TextUtils.isEmpty(name) ? "" : name;
                            intent.putExtra("name", nickName);
                            intent.putExtra("headImg", TextUtils.isEmpty(headUrl) ? "" : headUrl);
                            intent.putExtra("fromName", TextUtils.isEmpty(PreferencesUtils.getStringValues(context, "userName")) ? "" : PreferencesUtils.getStringValues(context, "userName"));
                            intent.putExtra("fromHead", TextUtils.isEmpty(PreferencesUtils.getStringValues(context, "userHead")) ? "" : PreferencesUtils.getStringValues(context, "userHead"));
                        }
                        // The notification is skipped while ChatListActivity is at the top of the
                        // activity stack; with an empty stack it is always shown.
                        if (ActivityManager.getInstance().getActivityStack().size() == 0 || ActivityManager.getInstance().getActivityStack().get(ActivityManager.getInstance().getActivityStack().size() - 1).getClass() != ChatListActivity.class) {
                            NotificationUtils.showNotification(context, intent, content);
                        }
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        });
    }

    /**
     * 退出登录
     */
    public void ExitIM() {
        // Logout runs on its own thread and reports no result to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().logout(true);
            }
        }).start();
    }

    /**
     * 创建群
     */
    public void createGroup(final String groupName,
                            final String desc,
                            final String[] allMembers,
                            final String reason, final CreateGroupCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 初始化选项 允许群成员邀请好友进群
                    EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                    // Groups are capped at 200 members and are private, with members allowed to
                    // invite others.
                    option.maxUsers = 200;
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    // 创建群
                    EMGroup emGroup = EMClient.getInstance().groupManager().createGroup(groupName, desc, allMembers, reason, option);
                    // Both callbacks run on this background thread; a failure carries no details
                    // beyond the log line.
                    callBack.createSuccess(emGroup);
                } catch (HyphenateException e) {
                    LogUtils.getInstance().info("====>>>>创建群失败：" + e.getMessage());
                    e.printStackTrace();
                    callBack.createFailed();
                }
            }
        }).start();
    }

    /**
     * 为群添加成员
     */
    public void addUsersToGroup(final String groupId, final String[] name, final UsersToGroupListener usersToGroupListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this thread until the server call returns or throws.
                    EMClient.getInstance().groupManager().addUsersToGroup(groupId, name);
                    // The listener is optional here; passing null just means the result is not
                    // reported.
                    if (usersToGroupListener != null) {
                        usersToGroupListener.addSuccess();
                    }
                } catch (HyphenateException e) {
                    if (usersToGroupListener != null) {
                        usersToGroupListener.addFailed();
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 从群移除群成员
     */
    public void removeUserFromGroup(final String groupId, final String username, final DeleteGroupMemberListener deleteGroupMemberListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                    // Unlike addUsersToGroup, the listener is called without a null check, so
                    // callers must pass one.
                    deleteGroupMemberListener.success();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    deleteGroupMemberListener.failed();
                }
            }
        }).start();
    }

    /**
     * 根据群ID找到群的归属用户
     */
    public void getGroupAllUser(final String groupId, final FindGroupListener findGroupListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The true flag requests the member list as well, which groupAllUser then
                    // receives with the group.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    if (findGroupListener != null) {
                        findGroupListener.groupAllUser(group);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    if (findGroupListener != null) {
                        findGroupListener.groupAllUserFailed(e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * 从本地获取群列表
     */
    public List<EMGroup> getGroupList() {
        // Reads the SDK's in-memory group list without a network call; loadAllGroups fills this
        // list after login.
        return EMClient.getInstance().groupManager().getAllGroups();
    }

    /**
     * 从服务器获取群列表
     */
    public void getGroupService(final FindGroupListListener groupListListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EMGroup> groupList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    // groupListListener must not be null; both results are delivered on this
                    // background thread.
                    groupListListener.success(groupList);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    groupListListener.failed(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 获取群组的全部消息
     */
    public void findGroupAllMessage(String groupId, GroupAllMessageListener groupAllMessageListener) {
        // Runs on the caller's thread because it only reads the local store; any exception,
        // including one from a missing conversation, is printed and the listener is not called.
        try {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
            List<EMMessage> messages = conversation.getAllMessages();
            int pagesize = conversation.getAllMsgCount();
            int msgCount = messages != null ? messages.size() : 0;
            if (msgCount < conversation.getAllMsgCount() && msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (messages != null && messages.size() > 0) {
                    msgId = messages.get(0).getMsgId();
                }
                // When memory holds fewer messages than the conversation's total, the rest are
                // loaded from the database, starting before the oldest in-memory message, and put
                // in front; e.g. 20 in memory out of 50 loads 30 more, giving a full list of 50.
                messages.addAll(0, conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount));
            }
            for (int i = 0; i < messages.size(); i++) {
                // Every message body is logged before delivery.
                LogUtils.getInstance().info("===>>" + messages.get(i).getBody());
            }
            if (groupAllMessageListener != null) {
                groupAllMessageListener.onAllMessage(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the group on a background thread; a null listener skips reporting.
     */
    public void updateGroupName(final String groupId, final String changedGroupName, final UpdateGroupNameListener updateGroupNameListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().changeGroupName(groupId, changedGroupName);
                    if (updateGroupNameListener != null) {
                        updateGroupNameListener.success();
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    if (updateGroupNameListener != null) {
                        updateGroupNameListener.failed();
                    }
                }
            }
        }).start();
    }

    /**
     * Destroys the group on a background thread and reports the result the same way as
     * updateGroupName.
     */
    public void destroyGroup(final String groupId, final DestroyGroupListener destroyGroupListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    if (destroyGroupListener != null) {
                        destroyGroupListener.success();
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    if (destroyGroupListener != null) {
                        destroyGroupListener.failed();
                    }
                }
            }
        }).start();
    }

    /**
     * 获取会话
     */
    public EMConversation getChatData(String chatId) {
        // Returns null when no conversation with that id has been loaded.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        return conversations.get(chatId);
    }
}
