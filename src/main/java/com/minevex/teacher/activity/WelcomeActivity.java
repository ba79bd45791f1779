/*
 * Runs the launch screen. It initialises GeTuiUtils and UmengManager, writes default notification
 * settings on first run, and shows a cached or bundled background. Once the required runtime
 * permissions are held, it counts down three seconds. The countdown ticks on a Timer thread and
 * reaches the main thread through handler. startNext, reached from the last tick or a tap on the
 * label, stops both and routes to the guide, login or main screen. Meanwhile StartPicPresenter may
 * fetch a newer server picture, whose download path is saved for the next launch.
 */
package com.minevex.teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.entitys.StartPicEntity;
import com.minevex.teacher.presenter.StartPicPresenter;
import com.minevex.teacher.push.GeTuiUtils;
import com.minevex.teacher.view.StartPicView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.AppUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.permissionlibrary.PermissionGen;
import net.belrobex.umenglibrary.UmengManager;

/**
 * 描述:欢迎页面
 */
public class WelcomeActivity extends BaseActivity implements StartPicView {
    @Bind(R.id.welcomeBg)
    ImageView welcomeBg;
    @Bind(R.id.tvTime)
    TextView tvTime;

    private StartPicPresenter startPicPresenter;
    /**
     * Passed to PermissionGen and checked in onRequestPermissionsResult, so only this request's
     * result can start the countdown.
     */
    private static final int PERMISSION_REQUEST_CODE = 101010;

    /**
     * Seconds left in the countdown, also shown on tvTime.
     */
    private int maxNum = 3;
    private Timer timer;
    private TimerTask task;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        GeTuiUtils.init(this);
        UmengManager.getInstance().init(this, this.getString(R.string.um_key), this.getString(R.string.app_name));
        //没有初始化过，默认开启提醒
        if (PreferencesUtils.getIntValues(this, "setting_init") == 0) {
            PreferencesUtils.saveBooleanValues(this, "notitoggle", true);
            //新消息提醒
            PreferencesUtils.saveIntValues(this, "receiveNewMessage", 0);
            //声音
            PreferencesUtils.saveIntValues(this, "voice", 0);
            //震动
            PreferencesUtils.saveIntValues(this, "shake", 0);
            //初始化完成
            PreferencesUtils.saveIntValues(this, "setting_init", 1);
            //设置提醒时间
            PreferencesUtils.saveString(this, "start_time", "23:00");
            PreferencesUtils.saveString(this, "end_time", "08:00");
        }
        // Path of the picture that saveSuccess stored on an earlier launch. An empty value or a
        // deleted file falls back to the bundled image.
        String welcomePath = PreferencesUtils.getStringValues(this, "welcomeDefault");
        if (!TextUtils.isEmpty(welcomePath) && fileExists(welcomePath)) {
            GlideUtils.getInstance().loadImg(this, welcomePath, welcomeBg);
        } else {
            welcomeBg.setImageResource(R.mipmap.welcome_top);
        }
        // loadingWelcome and startPicSuccess both use this presenter, so it must exist before the
        // countdown begins.
        startPicPresenter = new StartPicPresenter(this);


    }

    private void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after one second, then one each second. TimerTask runs on the
        // timer's own thread, so it only posts a message and leaves view changes to handler.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Created on the thread that builds the activity, which is the main thread, so handleMessage
     * may update tvTime.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    maxNum -= 1;
                    tvTime.setText("跳过 " + maxNum);
                    // Example: maxNum starts at 3, so ticks at one, two and three seconds show 2,
                    // 1 and 0, and the third calls startNext.
                    if (maxNum <= 0) {
                        startNext();
                    }
                    break;
            }
        }

    };


    @Override
    public void business() {
        // Runtime permissions exist from API 23. Older devices go straight to the countdown; newer
        // ones go there only once all seven permissions are held.
        if (AppUtils.getBuildLevel() >= 23) {
            if (!PermissionGen.hasAllPermission(this, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.
                            permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_PHONE_STATE)) {
                registerPermission();
            } else {
                loadingWelcome();
            }
        } else {
            loadingWelcome();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Override the system's back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the launch screen cannot be dismissed before it routes on. Other
            // keys go to the base class.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        // Return handled
        return handled;
    }

    /**
     * 注册需要的权限
     */
    private void registerPermission() {
        PermissionGen.with(this)
                .addRequestCode(PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_PHONE_STATE
                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // While any permission stays denied, the dialog's right callback asks again and the left
        // one does nothing, so the countdown does not start until all are granted.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (PermissionGen.hasAllPermission(this, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK,
                    Manifest.permission.READ_PHONE_STATE)) {
                loadingWelcome();
            } else {
                ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
                showPromptDialog.showNoImgAndTitlePromptSingleBtn(getString(R.string.permission_register),
                        getString(R.string.see), false, new PromptDialogInterface() {
                            @Override
                            public void leftClickInterface() {

                            }

                            @Override
                            public void rightClickInterface() {
                                registerPermission();
                            }
                        });
            }
        }
    }

    @OnClick(R.id.tvTime)
    public void onViewClicked() {
        startNext();
    }

    private void loadingWelcome() {
        // The label shows the full count before the first tick, which comes a second later.
        tvTime.setText("跳过 " + maxNum);
        tvTime.setVisibility(View.VISIBLE);
        startTime();
        // A server picture is only requested when a nurseryId is stored. Otherwise the bundled
        // image replaces anything loaded in initView.
        if (!TextUtils.isEmpty(PreferencesUtils.getStringValues(this, "nurseryId"))) {
            startPicPresenter.systemStartPic(this);
            welcomeBg.setVisibility(View.VISIBLE);
        } else {
            welcomeBg.setImageResource(R.mipmap.welcome_top);
        }
    }

    @Override
    public void startPicSuccess(StartPicEntity data) {
        // A null reply clears both saved keys, so the next launch shows the bundled image and
        // treats any later picture as new.
        if (data != null) {
            // The new modify time is saved before the download finishes, and the older picture's
            // path is cleared. If the download fails, the next launch sees a matching time with no
            // file and downloads again through the else branch.
            if (!data.getGmtModify().equals(PreferencesUtils.getStringValues(this, "welcomeUpdateTime"))) {
                //有更新
                PreferencesUtils.saveString(this, "welcomeUpdateTime", data.getGmtModify());
                PreferencesUtils.saveString(this, "welcomeDefault", "");
                // The new picture is not shown now; saveSuccess stores its path and initView loads
                // it on a later launch.
                startPicPresenter.download(this, data.getImgUrl());
            } else {
                //判断文件是否存在
                String welcomePath = PreferencesUtils.getStringValues(this, "welcomeDefault");
                // When the time is unchanged and the file is still on disk, the picture is shown
                // now, replacing the image set in initView.
                if (!TextUtils.isEmpty(welcomePath) && fileExists(welcomePath)) {
                    GlideUtils.getInstance().loadImg(this, welcomePath, welcomeBg);
                    welcomeBg.setVisibility(View.VISIBLE);
                } else {
                    //没有文件，重新下载以下
                    PreferencesUtils.saveString(this, "welcomeUpdateTime", data.getGmtModify());
                    startPicPresenter.download(this, data.getImgUrl());
                }
            }
        } else {
            PreferencesUtils.saveString(this, "welcomeDefault", "");
            PreferencesUtils.saveString(this, "welcomeUpdateTime", "");
        }
    }

    public boolean fileExists(String path) {
        //检测文件是否存在
        File file = new File(path);
        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void startPicFailed() {
        // A failed request leaves the saved picture keys unchanged and shows the bundled image.
        welcomeBg.setImageResource(R.mipmap.welcome_top);
    }

    @Override
    public void saveSuccess(String path) {
        PreferencesUtils.saveString(this, "welcomeDefault", path);
    }

    @Override
    public void saveFailed() {

    }

    private void startNext() {
        // Timer and task are cancelled first so no further tick fires once the next screen is
        // chosen.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // a tick already queued would start the next screen a second time
        handler.removeMessages(1);
        // The guide flag is checked first, so while it is false the guide opens even when a userId
        // is stored. finish then removes the welcome screen from the back stack.
        if (!PreferencesUtils.getBooleanValues(this, "guide")) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            if (TextUtils.isEmpty(PreferencesUtils.getStringValues(this, "userId"))) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is left another way, so the timer thread stops
        // posting ticks.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
