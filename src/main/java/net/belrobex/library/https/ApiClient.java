/*
 * Supplies the base address that requests are built on.
 */
package net.belrobex.library.https;

/**
 * 类说明: 接口地址
 */
public interface ApiClient {

    String getApiEndpoint();
}
