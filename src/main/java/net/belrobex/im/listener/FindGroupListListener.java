/*
 * Delivers the group list fetched from the server, or an error message on failure.
 */
package net.belrobex.im.listener;

import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * 获取群列表接口
 */
public interface FindGroupListListener {
    void success(List<EMGroup> groupList);

    void failed(String msg);
}
