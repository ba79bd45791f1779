/*
 * Builds absolute page URLs on one fixed host, as opposed to the relative API paths in HttpClient.
 * Most builders start with publicParams, which opens the query with '?' and adds the current
 * user's name, platform=1 and userId, then append their own '&key=value' pairs. getShareUrl,
 * getHealthDetails and getPlatformNoticeDetailsUrl write their own '?' and skip the user
 * parameters. Only the name is percent-encoded; ids and the other values are inserted verbatim, so
 * callers must pass URL-safe text.
 */
package com.minevex.teacher.https;

import android.net.Uri;

import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.entitys.UserInfoEntity;

import java.net.URLEncoder;

import net.belrobex.library.log.LogUtils;

public class WebUrl {

    // 注册
    public static final String REGISTER = "http://www.school-portal.example/m/register/teacher";

    //用户协议
    public static final String AGREEMENT_URL = "http://www.school-portal.example/m/agreement/userlicense";

    //帮助
    public static String getHelpUrl() {
        return "http://www.school-portal.example/m/help/teacher" + publicParams();
    }

    //关于我们
    public static String getAboutUrl() {
        return "http://www.school-portal.example/m/about" + publicParams();
    }

    //公告
    public static String getNoticeUrl(String ids, int isAgent) {
        return "http://www.school-portal.example/m/notice" + publicParams() + "&ids=" + ids + "&type=" + isAgent;
    }

    //活动详情
    public static String getActivityUrl(String activityId, int showWorkList) {
        // publicParams lands after the '#', so all of these parameters are part of the URL
        // fragment: the page's script reads them, but they are not sent in the HTTP request.
        return "http://www.school-portal.example/mobile/#/activityDetail" + publicParams() + "&activityId=" + activityId + "&showWorkList=" + showWorkList;
    }

    //二维码
    public static String getQRCode(String ids) {
        return "http://www.school-portal.example/m/qrcode" + publicParams() + "&ids=" + ids;
    }

    //分享
    public static String getShareUrl(String ids, int type) {
        return "http://www.school-portal.example/m/share?ids=" + ids + "&type=" + type;
    }

    // 分享班级圈
    public static String getShareMeClass() {
        return "http://www.school-portal.example/m/share" + publicParams() + "&type=1" + "&ids=";
    }

    // 微信跳转页面
    public static String shareUrl(String url) {
        // URLEncoder form-encodes the whole target, so its '?', '&' and '/' survive as one url
        // value; spaces become '+'.
        return "http://www.school-portal.example/m/wxredirect?url=" + URLEncoder.encode(url);
    }

    // 宝宝的个人信息
    public static String getStudentInfo(String ids, String uid) {
        return "http://www.school-portal.example/m/studentinfo" + publicParams() + "&ids=" + ids + "&uid=" + uid;
    }

    // 查看体检详情
    public static String getHealthDetails(String ids) {
        return "http://www.school-portal.example/m/health?ids=" + ids;
    }

    // 帮助中心
    public static String getHelpCenter() {
        return "http://www.school-portal.example/m/help/teacher";
    }

    // 查看平台信息详情
    public static String getPlatformNoticeDetailsUrl(String userid, String ids) {
        return "http://www.school-portal.example/m/notice?ids=" + ids + "&userId=" + userid + "&platform=1";
    }

    /**
     * publicParams begins with '?', so model must have no query string of its own, or the result
     * holds two '?' characters.
     */
    public static String getFoundUrl(String model) {
        return model + publicParams();
    }

    // 公共参数
    private static String publicParams() {
        // Reads the user afresh on each call, so a URL reflects whoever is current when it is
        // built; if the entity is null, the getName call throws a NullPointerException.
        UserInfoEntity userInfoEntity = TeacherApplication.getInstance().getUserInfoEntity();
        // Example: name 'x y' and userId 42 give ?name=x%20y&platform=1&userId=42, and
        // getQRCode("7") then ends …/m/qrcode?name=x%20y&platform=1&userId=42&ids=7.
        StringBuilder sb = new StringBuilder().append("?")
                .append("name=").append(Uri.encode(userInfoEntity.getName()))
                .append("&platform=1")
                .append("&userId=").append(userInfoEntity.getUserId());
        LogUtils.getInstance().info("publicParams-->>" + sb.toString());
        return sb.toString();
    }

}
