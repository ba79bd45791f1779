/*
 * Reports whether destroying a group succeeded or failed, with no details.
 */
package net.belrobex.im.listener;

public interface DestroyGroupListener {
    public void success();

    public void failed();
}
