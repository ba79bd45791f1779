/*
 * Declares one no-argument callback, onImEdgeOut, for IM connection events.
 */
package net.belrobex.im.adapters;

public interface ConnectionListener {

    void onImEdgeOut();
}
