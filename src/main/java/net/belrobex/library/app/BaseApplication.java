package net.belrobex.library.app;

import android.app.Application;
import android.content.Context;

/**
 * 类说明: 应用基类; 保存正在运行的应用, 供不带 Context 的工具类使用
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * 正在运行的应用
     */
    public static BaseApplication getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    /**
     * 接口根地址
     */
    public abstract String getRootUrl();

    /**
     * 是否为 release 编译
     */
    public abstract boolean getBuildTypes();

    /**
     * 接口返回的 JSON 在转成 Response 之前的处理
     */
    public abstract String paseJson(String json);
}
