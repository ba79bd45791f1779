/*
 * Holds string key constants for class, user, school, notification and welcome-page settings. Each
 * value is the literal key text; for example, CLASSID is "classId". Changing a value makes every
 * use of that constant refer to a different key.
 */
package com.minevex.teacher.app;

/**
 * 类说明: Setting
 */
public class Setting {

    public final static String CLASSID = "classId";

    public final static String CLASSNAME = "className";
    /**
     * 添加左右切换引导
     */
    public final static String GUIDE = "guide";


    public final static String GROUP_ID = "group_id";

    public final static String MOBILE = "mobile";
    public final static String USERID = "userId";

    public final static String NURSERYID = "nurseryId";

    public final static String NURSERYNAME = "nurseryName";

    public final static String SHAKE = "shake";//摇一摇

    public final static String VOICE = "voice";//声音

    public final static String PASSWORD = "password";

    public final static String PUSH_CLIENT_ID = "pushClientId";//个推ID

    /**
     * 欢迎页使用默认图片后续接口全部使用本地缓存
     */
    public final static String WELCOME_DEFAULT="welcomeDefault";//欢迎页使用默认图片

    /**
     * 欢迎页图片的更新时间记录
     */
    public final static String WELCOME_UPDATE_TIME ="welcomeUpdateTime";

    /**
     *推送消息
     */

    public static final String NOTITOGGLE = "notitoggle";


    /**
     * 接收新消息
     */
    public final static String RECEIVENEWMESSAGE = "receiveNewMessage";


    /**
     * Key texts mix camelCase and underscore styles, such as start_time next to userHead, and must
     * be kept exactly as written.
     */
    public final static String START_TIME = "start_time";

    public final static String END_TIME = "end_time";

    public static final String USER_HEAD = "userHead";

    public static final String TEACHERNAME = "teacher_name";
    public static final String SETTING_INIT = "setting_init";


}
