/*
 * Shows the system settings screen. initView sets the title and the back arrow. business shows or
 * hides btnNew based on the app-wide version entity. click is wired to six views and either closes
 * the screen, opens one of four sub-screens, or logs the user out. Logging out ends the IM and
 * push sessions, overwrites stored account and notification preferences, drops the cached user,
 * and returns to the login screen.
 */
package com.minevex.teacher.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.entitys.VersionEntity;
import com.igexin.sdk.PushManager;

import net.belrobex.im.utils.ImUtils;
import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.app.ActivityManager;
import net.belrobex.library.utils.PreferencesUtils;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnMessagePush)
    TextView btnMessagePush;
    @Bind(R.id.btnDisturbance)
    TextView btnDisturbance;
    @Bind(R.id.btnAbout)
    TextView btnAbout;
    @Bind(R.id.btnNew)
    TextView btnNew;
    @Bind(R.id.btnLogout)
    TextView btnLogout;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_system_setting;
    }

    /* (non-Javadoc)
     * @see net.belrobex.library.activity.BaseActivity#initView()
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.system_setting);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /* (non-Javadoc)
     * @see net.belrobex.library.activity.BaseActivity#business()
     */
    @Override
    public void business() {
        VersionEntity versionEntity = TeacherApplication.getInstance().getVersionEntity();
        // The view appears only when a version entity exists and its number is above 4: a value of
        // 5 shows it, while 4 or a missing entity hides it.
        if (versionEntity != null && versionEntity.getVersionNum() > 4) {
            btnNew.setVisibility(View.VISIBLE);
        } else {
            btnNew.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnMessagePush, R.id.btnDisturbance, R.id.btnAbout, R.id.btnOption, R.id.btnLogout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnMessagePush:
                startActivity(new Intent(this, NewMessageNoticeActivity.class));
                break;
            case R.id.btnDisturbance:
                startActivity(new Intent(this, NotDisturbModelActivity.class));
                break;
            case R.id.btnAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btnOption:
                startActivity(new Intent(this, OptionActivity.class));
                break;
            case R.id.btnLogout:
                ImUtils.getInstance().ExitIM();
                // The push alias is the stored mobile number, read and unbound here; mobile is not
                // among the keys overwritten below.
                PushManager.getInstance().unBindAlias(SystemSettingActivity.this, PreferencesUtils.getStringValues(SystemSettingActivity.this, "mobile"), true);
                // Account keys are overwritten with empty strings rather than removed, so later
                // reads return an empty value.
                PreferencesUtils.saveString(this, "userId", "");
                PreferencesUtils.saveString(this, "classId", "");
                PreferencesUtils.saveString(this, "className", "");
                PreferencesUtils.saveString(this, "nurseryId", "");
                PreferencesUtils.saveString(this, "className", "");
                PreferencesUtils.saveString(this, "teacher_name", "");
                PreferencesUtils.saveString(this, "password", "");
                PreferencesUtils.saveString(this, "userId", "");
                // Notification settings are put back to fixed values: the toggle on, the three
                // counters at 0, and a quiet period from 23:00 to 08:00.
                PreferencesUtils.saveBooleanValues(this, "notitoggle", true);
                PreferencesUtils.saveIntValues(this, "receiveNewMessage", 0);
                PreferencesUtils.saveIntValues(this, "voice", 0);
                PreferencesUtils.saveIntValues(this, "shake", 0);
                PreferencesUtils.saveString(this, "start_time", "23:00");
                PreferencesUtils.saveString(this, "end_time", "08:00");
                TeacherApplication.getInstance().setUserInfoEntity(null);
                // ActivityManager clears its activities before the login screen is started, and
                // finish then closes this screen, so back from login cannot return to it.
                ActivityManager.getInstance().clearAll();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

}
