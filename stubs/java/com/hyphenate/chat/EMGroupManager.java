/*
 * Stand-in for the chat service's client SDK (not served): the group manager. Groups are kept in process (the same
 * map serves as "server" and local store); a group call needs a logged-in account and fails with HyphenateException
 * when the group doesn't exist or the call can't be done.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 群组管理
 */
public class EMGroupManager {

    /** 群组类型 */
    public enum EMGroupStyle {
        /** 私有群, 成员可以邀请人进群 */
        EMGroupStylePrivateMemberCanInvite
    }

    /** 建群选项 */
    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    private static final AtomicLong GROUP_IDS = new AtomicLong(System.currentTimeMillis());

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * 从存储加载群组; 群组一直在进程内, 不需要再加载
     */
    public void loadAllGroups() {
    }

    /**
     * 创建群, 当前用户为群主
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        // The reason argument is ignored in this stub, and the listed members are put straight
        // into the group's member list.
        synchronized (client) {
            String me = requireLogin();
            EMGroupOptions options = option != null ? option : new EMGroupOptions();
            EMGroup group = new EMGroup(String.valueOf(GROUP_IDS.incrementAndGet()), groupName, desc, me,
                    options.maxUsers, options.style);
            group.members.add(me);
            addMembers(group, allMembers);
            groups.put(group.groupId, group);
            return group;
        }
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        synchronized (client) {
            requireLogin();
            addMembers(requireGroup(groupId), newMembers);
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (client) {
            requireLogin();
            EMGroup group = requireGroup(groupId);
            // Unlike the SDK, where removing a member needs the owner's or an admin's rights, this
            // stub lets any logged-in account remove anyone but the owner.
            if (username == null || username.equals(group.owner) || !group.members.remove(username)) {
                throw new HyphenateException("cannot remove " + username + " from group " + groupId);
            }
        }
    }

    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        synchronized (client) {
            requireLogin();
            // fetchMembers is ignored in this stub: the same in-process group object comes back,
            // always with its full member list.
            return requireGroup(groupId);
        }
    }

    /**
     * 本地的群列表: 当前用户所在的群
     */
    public List<EMGroup> getAllGroups() {
        synchronized (client) {
            return joinedGroups(client.getCurrentUser());
        }
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (client) {
            return joinedGroups(requireLogin());
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        synchronized (client) {
            requireLogin();
            // As with removal, the caller's rights in the group are not checked here.
            requireGroup(groupId).groupName = changedGroupName;
        }
    }

    /**
     * 解散群, 只有群主可以
     */
    public void destroyGroup(String groupId) throws HyphenateException {
        synchronized (client) {
            String me = requireLogin();
            EMGroup group = requireGroup(groupId);
            if (!me.equals(group.owner)) {
                throw new HyphenateException("only the owner can destroy group " + groupId);
            }
            groups.remove(groupId);
        }
    }

    private String requireLogin() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        return me;
    }

    private EMGroup requireGroup(String groupId) throws HyphenateException {
        EMGroup group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group " + groupId + " does not exist");
        }
        return group;
    }

    private void addMembers(EMGroup group, String[] users) throws HyphenateException {
        if (users == null) return;
        List<String> added = new ArrayList<>(group.members);
        for (String user : Arrays.asList(users)) {
            if (user != null && !user.isEmpty() && !added.contains(user)) added.add(user);
        }
        if (added.size() > group.maxUsers) {
            throw new HyphenateException("group " + group.groupId + " is full");
        }
        group.members.clear();
        group.members.addAll(added);
    }

    private List<EMGroup> joinedGroups(String user) {
        List<EMGroup> list = new ArrayList<>();
        if (user == null) return list;
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) list.add(group);
        }
        return list;
    }
}
