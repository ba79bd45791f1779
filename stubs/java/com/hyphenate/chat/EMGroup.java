/*
 * Stand-in for the chat service's client SDK (not served): a chat group, held in process by EMGroupManager.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组
 */
public class EMGroup {

    final String groupId;
    final String owner;
    final String description;
    final int maxUsers;
    final EMGroupManager.EMGroupStyle style;
    volatile String groupName;
    /** 群成员 (含群主) */
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String description, String owner, int maxUsers,
            EMGroupManager.EMGroupStyle style) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.maxUsers = maxUsers;
        this.style = style;
    }

    @Override
    public String toString() {
        return "group{" + groupId + ", " + groupName + ", owner:" + owner + ", members:" + members + "}";
    }
}
