/*
 * Stand-in for the short-video recorder SDK (not served): its HTTP setup. The stand-in recorder never goes to a
 * network, so there is nothing to set up.
 */
package com.aliyun.common.httpfinal;

/**
 * 录制 SDK 的网络初始化 (单例)
 */
public class QupaiHttpFinal {

    private static QupaiHttpFinal instance;

    public static QupaiHttpFinal getInstance() {
        if (instance == null) {
            synchronized (QupaiHttpFinal.class) {
                if (instance == null) {
                    instance = new QupaiHttpFinal();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化网络层 (无事可做)
     */
    public void initOkHttpFinal() {
    }
}
