/*
 * Reports whether renaming a group succeeded or failed, with no details.
 */
package net.belrobex.im.listener;

public interface UpdateGroupNameListener {
    public void success();

    public void failed();
}
