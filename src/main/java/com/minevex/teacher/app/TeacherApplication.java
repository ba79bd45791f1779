/*
 * Starts third-party services and the database when the application is created, and keeps the
 * signed-in user and version data for other code to read and set. It also supplies the hooks of
 * the base application: the server root URL, the release check and JSON preprocessing through
 * JsonUtils.
 */
package com.minevex.teacher.app;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.minevex.teacher.BuildConfig;
import com.minevex.teacher.R;
import com.minevex.teacher.db.DatabaseManager;
import com.minevex.teacher.entitys.UserInfoEntity;
import com.minevex.teacher.entitys.VersionEntity;
import com.minevex.teacher.video.QuPaiUtils;
import com.umeng.socialize.UMShareAPI;

import net.belrobex.im.utils.ImUtils;
import net.belrobex.library.app.BaseApplication;
import net.belrobex.umenglibrary.share.ShareUtils;

/**
 * 应用
 */

public class TeacherApplication extends BaseApplication{

    private static TeacherApplication instance;

    private UserInfoEntity userInfoEntity;

    private VersionEntity versionEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the service setup, so getInstance already returns this object
        // during the rest of onCreate.
        instance = this;
        //微信
        ShareUtils.getInstance().initWeChatShare(getString(R.string.wx_app_id),getString(R.string.wx_app_secret));
        //对分享授权回调
        UMShareAPI.get(this);
        //互动编辑
        QuPaiUtils.getInstance().initJNI();
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        //数据库
        DatabaseManager.getInstance().init(this);
        if(ImUtils.getInstance().init(this)){
        }
    }
    @Override
    public String getRootUrl() {
        // A teacher.rootUrl system property overrides the built-in default address.
        return System.getProperty("teacher.rootUrl", "http://api.school.example:81/V2.1.0/");
    }

    /**
     * Returns the object set in onCreate. If called before onCreate has run, it builds a separate
     * instance with new.
     */
    public static TeacherApplication getInstance() {
        if(instance==null){
            synchronized (TeacherApplication.class){
                if(instance==null){
                    instance=new TeacherApplication();
                }
            }
        }
        return instance;
    }

    /**
     * 当前编译状态
     * TODO 要与build.gradle保持一致
     */
    @Override
    public boolean getBuildTypes() {
        // True only when the build type is exactly "release"; debug and any other build type give
        // false.
        return BuildConfig.BUILD_TYPE.equals("release");
    }
    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }
    public VersionEntity getVersionEntity() {
        return versionEntity;
    }

    public void setVersionEntity(VersionEntity versionEntity) {
        this.versionEntity = versionEntity;
    }

    /**
     * Every response passed to this hook goes through JsonUtils.getData and comes back either
     * rewritten or unchanged.
     */
    @Override
    public String paseJson(String json) {
        return JsonUtils.getInstance().getData(json);
    }
}
