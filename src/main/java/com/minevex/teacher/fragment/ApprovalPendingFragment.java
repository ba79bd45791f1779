/*
 * Shows a paged list of leave requests still awaiting approval by the logged-in user.
 * getApprovalRecord sends the userId from preferences, the status 0 and the current page to
 * ApprovalRecordPresenter. success posts the response's total to the event bus, gives the page's
 * items to the adapter and advances page. Tapping an item opens the leave details screen for that
 * entry.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.school.AskForLeaveDetailsActivity;
import com.minevex.teacher.adapter.ApprovalPendingAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.ApprovalPendingEntity;
import com.minevex.teacher.entitys.ApprovalPendingListEntity;
import com.minevex.teacher.presenter.ApprovalRecordPresenter;
import com.minevex.teacher.view.ApprovalRecordView;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.fragments.BaseListFragment;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 待审批
 */
public class ApprovalPendingFragment extends BaseListFragment implements ApprovalRecordView {

    private ApprovalRecordPresenter presenter;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        presenter = new ApprovalRecordPresenter(this);
    }

    @Override
    public void itemClick(Object o, int position) {
        // The adapter item is cast straight to ApprovalPendingEntity. A null item is ignored.
        ApprovalPendingEntity approvalPendingEntity = (ApprovalPendingEntity) o;
        if (approvalPendingEntity != null) {
            AskForLeaveDetailsActivity.startActivity(getContext(), approvalPendingEntity);
        }

    }

    @Override
    public void loadingData() {
        getApprovalRecord();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ApprovalPendingAdapter(getContext());
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.approval_pending_nothing));
    }

    @Override
    public void getApprovalRecord() {
        // The status argument 0 is what sets this list apart from ApprovedFragment, which sends 1
        // with the same user and paging.
        presenter.getApprovalRecord(PreferencesUtils.getStringValues(getContext(), "userId"), 0, page);
    }

    @Override
    public void success(ApprovalPendingListEntity approvalPendingListEntity) {
        if (approvalPendingListEntity != null) {
            // The total from getAll is posted as RESH_LEAVE_BAR for every non-null response, even
            // one with no items, so listeners stay current when the list runs dry.
            EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_LEAVE_BAR, approvalPendingListEntity.getAll());
        }
        if (approvalPendingListEntity != null && approvalPendingListEntity.getList() != null && approvalPendingListEntity.getList().size() > 0) {
            baseCommAdapter.setList(approvalPendingListEntity.getList());
            // page moves on only after a page that had items. Example: if page 3 comes back empty,
            // page stays 3 and the next pull asks for it again.
            ++page;
        } else{
            // While page is 1 or less the toast is skipped, so an empty first load shows only the
            // empty view and no load-complete message.
            if(page > 1){
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // BOTH lets the list be pulled from either end.
        return PullToRefreshBase.Mode.BOTH;
    }
}
