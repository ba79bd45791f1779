/*
 * Generic wrapper that is only filled by deserialization, since it has no setters; data is typed
 * by T for each endpoint.
 */
package net.belrobex.library.https;

/**
 * 类说明: 接口返回 {"success":..,"data":..,"msg":..}
 */
public class Response<T> {

    private boolean success;

    private T data;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
