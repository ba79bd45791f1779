package com.minevex.teacher.app;

/**
 * 类说明: EventBusConfig
 */
public class EventBusConfig extends net.belrobex.library.config.EventBusConfig {

    /**
     * 修改密码
     */
    public static final int UPDATE_PASSWORD = 10001;
    /**
     * 刷新云课堂
     */
    public static final int RESH_CLOUD = 10002;
    /**
     * 刷新朋友圈
     */
    public static final int RESH_MOMENT = 10007;
    /**
     * 刷新消息
     */
    public static final int RESH_NOTICE_NUM = 10010;
    /**
     * 通知列表
     */
    public static final int RESH_NOTICE = 10011;
    /**
     * 刷新出勤状态
     */
    public static final int RESH_ATTENDANCE = 10013;
    /**
     * 刷新评论列表
     */
    public static final int RESH_COMMENTS_LIST = 10015;
    /**
     * 刷新代理商列表
     */
    public static final int RESH_AGENT_NEWS = 10017;
    /**
     * 去健康管理界面
     */
    public static final int RESH_HEALTH = 10030;
    /**
     * 添加课表
     */
    public static final int SELECT_ADD_SYLLABUS_PIC = 10043;

    /**
     * 选择图片
     */
    public static final int SELECT_ADD_MOMENT_PIC = 10027;
    /**
     * 添加评论选择图片
     **/
    public static final int SELECT_ADD_COMMENT_PIC = 10029;
    /**
     * 选取班级人员
     */
    public static final int SELECT_USER = 10028;
    /**
     * 添加活动通知
     */
    public static final int ADD_EVENT_NOTIFICATION = 10025;
    /**
     * 考勤人员
     */
    public static final int SELECT_ATTENDANCE = 10024;
    /**
     * 刷新userinfo
     */
    public static final int RESH_USER_INFO = 10023;
    /**
     * 刷新班级数据
     */
    public static final int RESH_CLASS_LIST = 10022;
    /**
     * 通知列表
     */
    public static final int RESH_NOTIFICATION_LIST = 10026;
    /**
     * 刷新列表
     */
    public static final int RESH_MESSAGE_LIST = 30001;
    /**
     * 刷新未读数
     */
    public static final int RESH_UNREAD_NUM = 30002;
    /**
     * 添加通信录人员
     */
    public static final int RESH_ADDRESS_CLASS = 10034;
    /**
     * 添加班级照片
     */
    public static final int SELECT_ADD_CLASS_PIC = 10032;
    /**
     * 添加头像
     */
    public static final int SELECT_USER_HEAD = 10033;
    /**
     * 添加好友
     */
    public static final int ADD_APPROVED = 10042;
    /**
     * 刷新聊天
     */
    public static final int RESH_SINGLE_CHAT = 10036;
    /**
     * 刷新群聊天
     */
    public static final int RESH_GROUP_CHAT = 10037;
    /**
     * 刷新conversation
     */
    public static final int RESH_BAR_SINGLE = 10038;
    /**
     * 刷新冒泡群组
     */
    public static final int RESH_BAR_GROUP = 10039;
    /**
     * 刷新首页模块
     */
    public static final int RESH_HOME_MODULE = 10040;
    /**
     * 选取张图片
     */
    public static final int SELECT_ASK_FOR_LEAVE_IMG = 10041;
    /**
     * 刷新课表
     */
    public static final int RESH_SYLLABUS = 10031;
    /**
     * 留言列表消息刷新
     */
    public static final int RESH_LEAVE_BAR = 10044;


}
