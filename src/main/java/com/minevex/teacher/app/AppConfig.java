/*
 * Holds fixed app-wide constants: the app type and the platform code.
 */
package com.minevex.teacher.app;

/**
 *配置
 */
public class AppConfig {

    public final static int appType = 2;
    /**
     * 1:Android
      */
    public final static int platform = 1;

}
