/*
 * Template activity that registers itself with the app's ActivityManager, inflates the subclass
 * layout and runs the subclass hooks in a fixed order. It also owns one lazily created loading
 * dialog shared by showProgress and hideProgress. Teardown unregisters from EventBus, closes that
 * dialog and calls destroy, and only then removes the activity from ActivityManager.
 */
package net.belrobex.library.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.belrobex.library.app.ActivityManager;
import net.belrobex.library.eventBus.EventBusEntity;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.minevex.teacher.R;

/**
 * 类说明: Activity 基类
 * <p>
 * onCreate 依次: setContentView(getLayoutResID()) → ButterKnife.bind(this) → initView() → business();
 * 在默认 EventBus 上注册, 收到的 EventBusEntity 交给 onEvent / event;
 * onResume/onPause/onDestroy 分别调用 resume()/pause()/destroy()
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutResID());
        ButterKnife.bind(this);
        initView();
        business();
        // Registration comes after business, so non-sticky events posted during initView or
        // business are not delivered here.
        EventBus.getDefault().register(this);
    }

    /**
     * 布局
     */
    public abstract int getLayoutResID();

    /**
     * 初始化控件 (ButterKnife 绑定之后)
     */
    public abstract void initView();

    /**
     * 业务逻辑 (initView 之后)
     */
    public abstract void business();

    /**
     * EventBus 订阅方法 (在发送消息的线程上调用), 转交给 event
     */
    public void onEvent(EventBusEntity eventBusEntity) {
        event(eventBusEntity);
    }

    /**
     * 收到 EventBus 消息
     */
    public void event(EventBusEntity eventBusEntity) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        // 直接关闭加载框, 不经过子类可能重写的 hideProgress
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        destroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    /**
     * 显示加载框
     */
    public void showProgress() {
        // Skipped once the activity is finishing, when attaching a dialog window can fail.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused. Touches outside do not close it, but it stays
        // cancelable by the back key, since setCancelable is never changed.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.lib_core_loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls while it is shown do not stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
