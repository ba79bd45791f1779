/*
 * Holds the relative endpoint paths of the server API as string constants, grouped under feature
 * headers. The service interfaces in the services package pass these to Retrofit's @POST
 * annotations, and Retrofit resolves each path against the base URL of the Retrofit instance that
 * creates the service. The paths have no leading slash, so they are appended to the base URL's own
 * path; a leading slash would instead replace that path and send requests to the host root.
 * Retrofit also rejects a base URL whose path does not end in '/'. Some paths are shared:
 * CLICK_LIKE backs clickLike in both DynamicService and MeClassService.
 */
package com.minevex.teacher.https;

/**
 * Every constant must stay a static final String set from a literal, because Java accepts only
 * constant expressions as annotation values; a computed or non-final value would stop the service
 * interfaces from compiling. Worked example: with a base URL ending in api/, CHECK_VERSION
 * resolves to …/api/system/version, whereas /system/version would drop the api segment. The
 * headers follow features, not path prefixes. BIRTHDAY_NUM sits under the system header but posts
 * to a class/ path, MANAGER_CONTACT has an extra boss/ segment, and CLASS_ACTIVITYDETAIL points at
 * class/unConfirmList. Editing a string here changes the request of every method that references
 * it.
 */
public class HttpClient {

    /*****************************系统**********************************************/

    // 系统启动图
    public static final String SYSTEM_STARTPIC = "system/startPic";

    // 新模块接口
    public static final String MODULE = "system/module";

    // 获取系统滚动消息
    public static final String ADVERTISEMENT = "system/advertisement";

    // 检测更新
    public static final String CHECK_VERSION = "system/version";

    // 获取验证码
    public static final String SENDVERIFICATIONCODE = "system/getCode";

    // 校验验证码
    public static final String CHECKVERIFICATIONCODE = "system/checkCode";

    // 登录
    public static final String LOGIN = "user/login";

    // 更新密码
    public static final String UPDATE_PASSWORD = "user/modifyPwd";

    // 忘记密码
    public static final String UPDATEFORGETPASSWORD = "user/forgetPassword";

    // 系统次数
    public static final String SYSTEM_UPDATEUSER = "system/updateClient";

    // 用户数据
    public static final String USER_INFO = "user/userInfo";

    // 修改头像
    public static final String UPDATEHEADIMAGE = "user/updateHeadImage";

    // 提交意见
    public static final String OPTION_FEEDBACK = "system/addSuggest";

    // 过生日的小孩
    public static final String BIRTHDAY_NUM = "class/longevityCount";

    // 点击直播
    public static final String LIVEPEOPLENUMBER = "live/peopleNumber";

    // 直播详情
    public static final String LIVE_DETAIL = "live/detail";

    // 登录次数
    public static final String USER_CLICK = "user/click";

    // 退出直播
    public static final String EXIT_WATCH = "live/exitWatch";

    /*****************************国家平台公告**********************************************/

    // 未处理公告
    public static final String AGENT_UNCONFIRM = "agent/unConfirm";

    // 公告列表
    public static final String AGENT_NEWSLIST = "agent/newsList";

    // 公告详情
    public static final String AGENT_NEWS = "agent/lastAgentNews";

    // 告知书签收接口
    public static final String AGENT_CONFIRM = "agent/confirm";

    /*****************************班级圈**********************************************/

    // 班级课表
    public static final String CLASS_CURRICULUM = "class/curriculum";

    // 班级圈动态
    public static final String CLASS_NEWSLIST = "class/albumList";

    // 留言板点赞
    public static final String CLICK_LIKE = "class/favorite";

    // 取消点赞
    public static final String UN_CLICK_LIKE = "class/unFavorite";

    // 新增班级圈
    public static final String CLASS_ADDNEWS = "class/addAlbum";

    // 孩子考试
    public static final String CLASS_EXAMINATION = "class/examinationList";

    // 发送班级课表
    public static final String CLASS_ADDCURRICULUM = "class/addCurriculum";

    // 重新发送活动通知
    public static final String CLASS_RESEND = "class/reSend";

    // 班级圈活动通知
    public static final String CLASS_ACTIVITYLIST = "class/activityList";

    // 班级圈活动通知OPEN
    public static final String CLASS_ACTIVITYDETAIL = "class/unConfirmList";

    // 发布活动通知
    public static final String CLASS_ADDACTIVITY = "class/addActivity";

    // 班级学生信息列表
    public static final String CLASS_STUDENTLIST = "class/studentList";

    // 修改考勤
    public static final String UPDATE_ATTENDANCE = "class/changeStudentSign";

    // App使用次数
    public static final String APP_APPCOUNT = "class/appCount";

    // App使用率排行榜
    public static final String APP_APPRANKING = "class/appRanking";

    /*****************************收费项目**********************************************/

    // 收费项目
    public static final String PAID_PROJECT = "paid/classProjects";

    // 收费项目 班级收费项目与学生信息
    public static final String PAID_STUDENTLIST = "paid/studentList";

    /*****************************通讯录**********************************************/

    // 通讯录家长列表
    public static final String CONTACTS_PARENTSLIST = "class/contacts";

    // 通讯录幼儿园列表
    public static final String CONTACTS_NURSERYLIST = "nursery/contacts";

    // 通讯录人事联系人: 幼儿园园长,班级老师
    public static final String MANAGER_CONTACT = "boss/nursery/managerContact";


    /*****************************幼儿园**********************************************/

    // 幼儿园公告动态
    public static final String NURSERY_NEWSLIST = "nursery/newsList";

    // 幼儿园食谱
    public static final String NURSERY_RECIPELIST = "nursery/recipeList";

    // 幼儿园研修培训
    public static final String RESEARCH_TRAIN = "nursery/educationTraining";

    /*****************************个人**********************************************/

    // 请假记录
    public static final String ASK_FOR_LEAVE_RECORD = "teacher/leaveList";

    // 提交请假
    public static final String SUBMIT_ASK_FOR_LEAVE = "teacher/addLeave";

    // 请假详情
    public static final String ASK_FOR_LEAVE_DETAILS = "teacher/leaveDetail";

    // 计划总结
    public static final String PLAN_SUMMARY = "teacher/plan";

    // 老师考勤详情
    public static final String TEACHER_MONTH_ATTENDANCE = "teacher/signMonthDetail";

    // 月进度表
    public static final String MONTH_SCHEDULE_TABLE = "teacher/monthChart";

    // 今天考勤
    public static final String TEACHER_TODAY_ATTENDANCE = "teacher/signTodayDetail";

    /*****************************考勤**********************************************/

    // 给宝宝考勤
    public static final String STUDENT_SIGNLIST = "class/signDetail";

    // 宝宝考试
    public static final String STUDENT_EXAMINATION = "student/examination";

    // 获取婴幼儿每月考勤
    public static final String INFANT_MONT_ATTENDANCE = "class/monthSignDetail";

    /*****************************发现**********************************************/

    // 发现模板接口
    public static final String FIND_CATEGORYLIST  = "find/categoryList";

}
