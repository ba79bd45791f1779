/*
 * Fixes the view setup order for every subclass and ties the fragment to the default EventBus.
 * When the view is created, it inflates the subclass layout, binds ButterKnife, then calls
 * initView and business, and registers on the bus. Lifecycle callbacks forward to the empty hooks
 * resume, pause and destroy. onDestroy also unregisters and closes the one lazily created
 * ProgressDialog. Subclasses override event to receive EventBusEntity messages.
 */
package net.belrobex.library.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.belrobex.library.eventBus.EventBusEntity;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.minevex.teacher.R;

/**
 * 类说明: Fragment 基类
 * <p>
 * onCreateView 依次: 加载 getLayoutResID() → ButterKnife.bind(this, view) → initView(view) → business();
 * 在默认 EventBus 上注册, 收到的 EventBusEntity 交给 onEvent / event;
 * onResume/onPause/onDestroy 分别调用 resume()/pause()/destroy()
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        // Binding must come before initView so that the annotated view fields are already filled
        // when the subclass uses them.
        ButterKnife.bind(this, view);
        initView(view);
        business();
        // Registration happens after business, so events posted during business are not delivered
        // here. The check matters because onCreateView can run again for the same instance while
        // it is still registered, and greenrobot EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * 布局
     */
    public abstract int getLayoutResID();

    /**
     * 初始化控件 (ButterKnife 绑定之后)
     */
    public abstract void initView(View rootView);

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
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreateView, so the bus no longer keeps a
        // reference to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // 直接关闭加载框, 不经过子类可能重写的 hideProgress
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        destroy();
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
        // A dialog needs a live Activity window; while the fragment is detached or its Activity is
        // finishing, the call does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is built once and reused, so repeated calls never stack dialogs, and
        // hideProgress and onDestroy always dismiss that same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.lib_core_loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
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
