/*
 * Reports the result of creating a group: the new EMGroup on success, or a bare failure.
 */
package net.belrobex.im.listener;

import com.hyphenate.chat.EMGroup;

/**
 * 创建群回调
 */
public interface CreateGroupCallBack {

    public void createSuccess(EMGroup group);

    public void createFailed();
}
