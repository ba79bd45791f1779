/*
 * Lazily created singleton holding the WeChat app id and secret that initWeChatShare sets.
 */
package net.belrobex.umenglibrary.share;

/**
 * 分享配置 (单例): 微信的 appId 与 appSecret
 */
public class ShareUtils {

    private static ShareUtils instance;

    private String wxAppId;
    private String wxAppSecret;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 配置微信分享 (Application.onCreate 中调用)
     */
    public void initWeChatShare(String wxAppId, String wxAppSecret) {
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
    }
}
