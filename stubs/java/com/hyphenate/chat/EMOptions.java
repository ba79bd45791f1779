/*
 * Stand-in for the chat service's client SDK (not served): the options given to EMClient.init.
 */
package com.hyphenate.chat;

/**
 * 初始化选项
 */
public class EMOptions {

    private boolean acceptInvitationAlways = true;

    /**
     * 添加好友时是否不需要验证 (进程内没有好友邀请, 只记录)
     */
    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }
}
