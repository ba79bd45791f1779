package net.belrobex.library.utils;

import com.google.gson.Gson;

/**
 * 类说明: JSON 转对象
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * JSON 转成 clazz 的对象; 解析不了时返回 null
     */
    public static <T> T getInstanceByJson(Class<T> clazz, String json) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
