/*
 * Callback pair reporting whether adding users to a group succeeded or failed.
 */
package net.belrobex.im.utils;

public interface UsersToGroupListener {

	void addSuccess();

	void addFailed();

}
