/*
 * Hosts five tab fragments behind a hand-built tab bar, sends the user's server requests and logs
 * in to chat. initView fills three lists indexed by tab position (fragments, icon pairs, inflated
 * tab views), and selectTab and setTabNumber read them side by side, so their orders must match.
 * business fires the user-info, login-check, login-count, soft-info and version requests, with
 * replies coming back through the MainView and VersionView methods, and keeps the address tab
 * badge in step with the chat unread count. A failed login check or a chat re-login event ends in
 * logout, which wipes the stored id and password.
 */
package com.minevex.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.minevex.teacher.BuildConfig;
import com.minevex.teacher.R;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.app.AppConfig;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.entitys.LoginInfoEntity;
import com.minevex.teacher.entitys.TabBarEntity;
import com.minevex.teacher.entitys.UnNoticeNumEntity;
import com.minevex.teacher.entitys.UserInfoEntity;
import com.minevex.teacher.entitys.VersionEntity;
import com.minevex.teacher.fragment.AddressBookFragment;
import com.minevex.teacher.fragment.FoundFragment;
import com.minevex.teacher.fragment.MeClassFragment;
import com.minevex.teacher.fragment.MineFragment;
import com.minevex.teacher.fragment.SchoolFragment;
import com.minevex.teacher.https.services.impl.SystemServiceImpl;
import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.MainView;
import com.minevex.teacher.view.VersionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belrobex.im.IMPromptActivity;
import net.belrobex.im.adapters.ConnectionListener;
import net.belrobex.im.utils.ImUtils;
import net.belrobex.im.utils.LoginCallBack;
import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.app.ActivityManager;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 主页: 园所、班级圈、通讯录、发现、我的五个标签
 */
public class MainActivity extends BaseActivity implements MainView, VersionView {
    @Bind(R.id.lineTabBar)
    LinearLayout lineTabBar;

    private static final int TAB_SCHOOL = 0;
    private static final int TAB_CLASS = 1;
    private static final int TAB_ADDRESS = 2;
    /**
     * Index 3 is the found tab, which has no constant of its own.
     */
    private static final int TAB_MINE = 4;

    /**
     * These three lists are parallel: entry i in each belongs to the same tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TabBarEntity> tabBarList = new ArrayList<>();
    private List<View> tabViewList = new ArrayList<>();
    /**
     * Kept so onBackPressed can ask the school tab about its edit state.
     */
    private SchoolFragment schoolFragment;
    /**
     * -1 stands for no tab shown yet, so the first selectTab call never takes the early return.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        schoolFragment = SchoolFragment.newInstance();
        fragmentList.add(schoolFragment);
        fragmentList.add(MeClassFragment.newInstance());
        fragmentList.add(AddressBookFragment.newInstance());
        fragmentList.add(FoundFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());

        tabBarList.add(getTabBar(R.mipmap.ac_tab_school_no, R.mipmap.ac_tab_school_sel));
        tabBarList.add(getTabBar(R.mipmap.ac_tab_class_no, R.mipmap.ac_tab_class_sel));
        tabBarList.add(getTabBar(R.mipmap.ac_tab_address_no, R.mipmap.ac_tab_address_sel));
        tabBarList.add(getTabBar(R.mipmap.ac_tab_found_no, R.mipmap.ac_tab_found_sel));
        tabBarList.add(getTabBar(R.mipmap.ac_tab_mine_no, R.mipmap.ac_tab_mine_sel));

        // The array needs at least five entries, one per tab, or titles[i] throws.
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        for (int i = 0; i < tabBarList.size(); i++) {
            // A final copy lets the anonymous listener capture this loop's index.
            final int index = i;
            // Inflated with attachToRoot false so the view can be added explicitly and also kept
            // in tabViewList.
            View tabView = LayoutInflater.from(this).inflate(R.layout.common_main_tab_item, lineTabBar, false);
            ((TextView) tabView.findViewById(R.id.tvTab)).setText(titles[i]);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            lineTabBar.addView(tabView);
            tabViewList.add(tabView);
        }

        // 桌面快捷方式 "班级圈" 带 position 2
        selectTab(getIntent().getIntExtra("position", 0) == 2 ? TAB_CLASS : TAB_SCHOOL);
    }

    @Override
    public void business() {
        // Each request passes this activity as the receiver of its reply callbacks below.
        getUserInfo();
        loginCheck();
        updateLoginCount();
        updateSoftInfo();
        checkVersion();
        loginIm();
        ImUtils.getInstance().connectionListener(this, new ConnectionListener() {
            @Override
            public void onImEdgeOut() {
                // 帐号在其他设备登录
                startActivity(new Intent(MainActivity.this, IMPromptActivity.class));
            }
        });
        // Shows the current chat unread count right away; loginIm and the 90008/90009 events
        // refresh it later.
        setTabNumber(TAB_ADDRESS, ImUtils.getInstance().getAllMessageNum());
    }

    private TabBarEntity getTabBar(int imageNormal, int imageSelect) {
        TabBarEntity tabBarEntity = new TabBarEntity();
        tabBarEntity.setImageNormal(imageNormal);
        tabBarEntity.setImageSelect(imageSelect);
        return tabBarEntity;
    }

    /**
     * 切换标签: 显示对应的 Fragment (第一次时添加), 其他的隐藏
     */
    private void selectTab(int index) {
        // Re-selecting the visible tab does nothing, so no empty transaction is committed and the
        // notice count is not fetched again.
        if (index == currentTab) {
            return;
        }
        // Checked before the transaction so it is true only on the first switch to the mine tab.
        boolean addMine = index == TAB_MINE && !fragmentList.get(TAB_MINE).isAdded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: the first switch from tab 0 to tab 4 adds fragment 4 and hides fragment 0; tabs
        // 1 to 3 were never added and are left alone.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == index) {
                // 第一次切到的标签才添加, 添加前的 Fragment 还没有视图
                if (fragmentList.get(i).isAdded()) {
                    transaction.show(fragmentList.get(i));
                } else {
                    transaction.add(R.id.mainContent, fragmentList.get(i));
                }
            } else if (fragmentList.get(i).isAdded()) {
                transaction.hide(fragmentList.get(i));
            }
        }
        // Unlike commit, this does not throw when run after the activity state is saved, at the
        // cost that the change may not be restored.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        if (addMine) {
            // 我的页面收到的公告数 (事件 10010) 在它添加后才取, 之前发出的没有接收者
            getNoticeNum();
        }
        // Restyles every tab: the selected one gets its select icon and green text, and the rest
        // get their normal icon and grey text.
        for (int i = 0; i < tabViewList.size(); i++) {
            View tabView = tabViewList.get(i);
            TabBarEntity tabBarEntity = tabBarList.get(i);
            ((ImageView) tabView.findViewById(R.id.ivTab)).setImageResource(i == index ? tabBarEntity.getImageSelect() : tabBarEntity.getImageNormal());
            ((TextView) tabView.findViewById(R.id.tvTab)).setTextColor(Color.parseColor(i == index ? "#00a773" : "#939393"));
        }
    }

    /**
     * 标签上的角标
     */
    private void setTabNumber(int index, int number) {
        // The count is also kept on the tab's entity.
        tabBarList.get(index).setNumber(number);
        TextView tvTabNumber = (TextView) tabViewList.get(index).findViewById(R.id.tvTabNumber);
        // Example: 0 or less hides the badge, 7 shows "7" and 150 shows "99+".
        if (number > 0) {
            tvTabNumber.setVisibility(View.VISIBLE);
            tvTabNumber.setText(number > 99 ? "99+" : String.valueOf(number));
        } else {
            tvTabNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 在园所页编辑模块时, 返回键只退出编辑状态
     */
    @Override
    public void onBackPressed() {
        // Only the school tab intercepts back; on any other tab, or outside edit mode, the default
        // handling runs.
        if (currentTab == TAB_SCHOOL && !schoolFragment.isNotSelect()) {
            schoolFragment.setCancelSelect();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 登录聊天, 账号为手机号
     */
    private void loginIm() {
        // getPreference turns missing stored values into empty strings before they are sent.
        ImUtils.getInstance().loginIm(getPreference("mobile"), getPreference("password"), new LoginCallBack() {
            @Override
            public void onSuccess() {
                // setTabNumber changes views, so it is posted to the UI thread in case the
                // callback arrives on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTabNumber(TAB_ADDRESS, ImUtils.getInstance().getAllMessageNum());
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.getInstance().info(msg);
            }
        });
    }

    /**
     * 检查版本, 结果保存在 TeacherApplication 中供关于和设置页使用
     */
    private void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", AppConfig.platform);
        params.put("appType", AppConfig.appType);
        SystemServiceImpl.getInstance().checkVersion(this, params);
    }

    @Override
    public void updateSoftInfo() {
        // Reports the push client id and this build's version name, "2.1.0" from BuildConfig, for
        // the stored user.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getPreference("userId"));
        params.put("clientId", getPreference("pushClientId"));
        params.put("platform", AppConfig.platform);
        params.put("appType", AppConfig.appType);
        params.put("version", BuildConfig.VERSION_NAME);
        SystemServiceImpl.getInstance().updateSoftInfo(this, params);
    }

    @Override
    public void getNoticeNum() {
        // Reads the nurseryId that loginSuccess saves; if nothing has saved it yet, it is sent as
        // an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", getPreference("nurseryId"));
        params.put("userId", getPreference("userId"));
        params.put("platform", AppConfig.platform);
        UserServiceImpl.getInstance().getNoticeNum(this, params);
    }

    @Override
    public void updateLoginCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getPreference("userId"));
        params.put("platform", AppConfig.platform);
        UserServiceImpl.getInstance().updateLoginCount(this, params);
    }

    /**
     * 用保存的手机号和密码重新登录, 密码已改或账号失效时回到登录页
     */
    @Override
    public void loginCheck() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", getPreference("mobile"));
        params.put("password", getPreference("password"));
        params.put("platform", AppConfig.platform);
        UserServiceImpl.getInstance().loginCheck(this, params);
    }

    @Override
    public void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getPreference("userId"));
        UserServiceImpl.getInstance().getUserInfo(this, params);
    }

    /**
     * Nothing is done on a plain success reply.
     */
    @Override
    public void success() {
    }

    @Override
    public void loginSuccess(LoginInfoEntity entity) {
        // A null entity leaves the stored values untouched; the saved nurseryId is the one
        // getNoticeNum sends later.
        if (entity != null) {
            PreferencesUtils.saveString(this, "nurseryName", entity.getKindergarten());
            PreferencesUtils.saveString(this, "nurseryId", entity.getNurseryId());
            PreferencesUtils.saveString(this, "teacher_name", entity.getName());
            PreferencesUtils.saveString(this, "userHead", entity.getHeadImg());
        }
    }

    @Override
    public void noticeNumSuccess(UnNoticeNumEntity entity) {
        // A null entity sends no event, so no count is broadcast.
        if (entity != null) {
            // 我的页面显示未确认的公告数
            EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_NOTICE_NUM, entity.getUnConfirm());
        }
    }

    @Override
    public void userInfoSuccess(UserInfoEntity entity) {
        // Stored as given, including null; logout also sets it to null.
        TeacherApplication.getInstance().setUserInfoEntity(entity);
    }

    @Override
    public void failed(String msg) {
        // Failures of the background requests are only logged, with no message to the user.
        LogUtils.getInstance().info(msg);
    }

    @Override
    public void loginFailed(String msg) {
        // Unlike the other failures, a login check failure shows its message and then ends the
        // session.
        ToastUtils.showToast(msg);
        logout();
    }

    @Override
    public void versionSuccess(VersionEntity entity) {
        // Kept on the application object so other screens can read it without asking the server
        // again.
        TeacherApplication.getInstance().setVersionEntity(entity);
    }

    @Override
    public void versionFailed(String msg) {
        LogUtils.getInstance().info(msg);
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        // The base class handles the event first; types not listed here are ignored in this class.
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.RESH_AGENT_NEWS:
                // 代理公告已确认或切换了班级
                getNoticeNum();
                break;
            case EventBusConfig.RESH_USER_INFO:
                // 头像已修改
                getUserInfo();
                break;
            // Plain numeric event types; both refresh the address tab badge.
            case 90008:
            case 90009:
                // 聊天未读数变化
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTabNumber(TAB_ADDRESS, ImUtils.getInstance().getAllMessageNum());
                    }
                });
                break;
            case 90007:
                // 聊天在其他设备登录后选择重新登录
                logout();
                break;
        }
    }

    /**
     * 清除登录信息, 回到登录页
     */
    private void logout() {
        // Empty strings, not removal, mark the user as logged out; the mobile number stays stored.
        PreferencesUtils.saveString(this, "userId", "");
        PreferencesUtils.saveString(this, "password", "");
        TeacherApplication.getInstance().setUserInfoEntity(null);
        // clearAll on ActivityManager runs before the login screen starts, and finish closes this
        // activity as well.
        ActivityManager.getInstance().clearAll();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private String getPreference(String key) {
        String value = PreferencesUtils.getStringValues(this, key);
        // Example: a missing key or null value returns "", so the request maps never hold null.
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
