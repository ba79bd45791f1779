/*
 * Receives each batch of newly arrived SDK messages as one list.
 */
package net.belrobex.im.utils;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface MessageListener{
    public void onMessageReceived(List<EMMessage> list);
}
