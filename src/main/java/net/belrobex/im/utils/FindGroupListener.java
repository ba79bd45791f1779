/*
 * Delivers a group fetched from the server with its members, or an error message.
 */
package net.belrobex.im.utils;

import com.hyphenate.chat.EMGroup;

public interface FindGroupListener {
    void groupAllUser(EMGroup group);

    void groupAllUserFailed(String message);
}
