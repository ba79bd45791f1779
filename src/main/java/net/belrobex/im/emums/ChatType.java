/*
 * Kinds of group events (create, exit, kicked out, dissolve, join, invite), each carrying a fixed
 * int code from 0 to 5 that getType returns.
 */
package net.belrobex.im.emums;

public enum ChatType {
    /**
     * 创建群组
     */
    CREATE(0),

    /**
     * 退出群聊
     */
    EXIT(1),

    /**
     * 被踢出群聊
     */
    KICK_EXIT(2),

    /**
     * 解散群组
     */
    DISSOLVE(3),
    /**
     * 加入群组
     */
    JOIN(4),
    /**
     * 邀请群聊
     */
    INVITE(5);


    private int type;

    public int getType() {
        return type;
    }

    ChatType(int type) {
        this.type = type;
    }
}
