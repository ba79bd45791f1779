/*
 * Lists the possible approvers for the nursery stored in preferences and returns the one the user
 * picks. loadingData asks the presenter for the list, and the presenter answers through success or
 * failed. Tapping an approver posts ADD_APPROVED with that entity on the event bus and closes the
 * screen. No page number is sent, so the list is fetched in one request.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SelectApprovedAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.ApprovedEntity;
import com.minevex.teacher.presenter.SelectApprovedPresenter;
import com.minevex.teacher.view.SelectApprovedView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 选择审批人界面
 */

public class SelectApprovedActivity extends BaseListActivity implements SelectApprovedView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;//返回
    @Bind(R.id.tvTitle)
    TextView tvTitle;//标题
    private SelectApprovedPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.select_approved));
        presenter = new SelectApprovedPresenter(this);
    }

    @Override
    public void itemClick(Object o, int position) {
        ApprovedEntity approvedEntity = (ApprovedEntity) o;
        if (approvedEntity != null) {
            // The chosen entity travels as the event payload. Whoever handles ADD_APPROVED
            // receives it after this screen finishes.
            EventBusUtils.getInstance().sendEventBus(EventBusConfig.ADD_APPROVED, approvedEntity);
            finish();
        }
    }

    @Override
    public void loadingData() {
        getApproved();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new SelectApprovedAdapter(this);
    }

    @OnClick({R.id.ivLeft})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.approved_null));
    }

    @Override
    public void getApproved() {
        // Only the nurseryId is sent, with no paging.
        presenter.getApproved(PreferencesUtils.getStringValues(this, "nurseryId"));
    }

    @Override
    public void success(List<ApprovedEntity> approvedList) {
        // A null or empty reply leaves the adapter's current contents untouched.
        if (approvedList != null && approvedList.size() > 0) {
            baseCommAdapter.setList(approvedList);
        }
    }

    @Override
    public void failed(String msg) {
        // Failure shows the message to the user as a toast.
        ToastUtils.showToast(msg);
    }
}
