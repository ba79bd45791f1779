package com.minevex.teacher;

/**
 * 编译配置 (没有 Gradle, 手写的 BuildConfig)
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.minevex.teacher";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 210;
    public static final String VERSION_NAME = "2.1.0";
}
