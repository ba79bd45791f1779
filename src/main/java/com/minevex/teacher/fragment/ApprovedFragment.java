/*
 * Shows a paged list of leave requests that the logged-in user has already approved. It works like
 * the pending list, but getApprovalRecord sends status 1 to ApprovalRecordPresenter. success does
 * not post to the event bus. Each page with items goes to the adapter and advances page. Tapping
 * an item opens the leave details screen for that entry.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.school.AskForLeaveDetailsActivity;
import com.minevex.teacher.adapter.ApprovalPendingAdapter;
import com.minevex.teacher.entitys.ApprovalPendingEntity;
import com.minevex.teacher.entitys.ApprovalPendingListEntity;
import com.minevex.teacher.presenter.ApprovalRecordPresenter;
import com.minevex.teacher.view.ApprovalRecordView;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.fragments.BaseListFragment;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 已审批
 */
public class ApprovedFragment extends BaseListFragment implements ApprovalRecordView {

    private ApprovalRecordPresenter presenter;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        presenter = new ApprovalRecordPresenter(this);
    }

    @Override
    public void itemClick(Object o, int position) {
        // A null item is ignored. Otherwise the entry is passed whole to the details screen.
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
    public void getApprovalRecord() {
        // Status 1 picks approved records. The same user and page counter drive paging as in the
        // pending list.
        presenter.getApprovalRecord(PreferencesUtils.getStringValues(getContext(), "userId"), 1, page);
    }

    @Override
    public void success(ApprovalPendingListEntity approvalPendingListEntity) {
        // page advances only when items arrived. Example: if page 2 is empty, page stays 2, and
        // the toast shows because page is above 1.
        if (approvalPendingListEntity != null && approvalPendingListEntity.getList() != null && approvalPendingListEntity.getList().size() > 0) {
            baseCommAdapter.setList(approvalPendingListEntity.getList());
            ++page;
        } else {
            // On an empty first page, no load-complete toast is shown, only the empty view.
            if (page > 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ApprovalPendingAdapter(getContext());
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // Uses the approved-specific empty text, with the same icon as the pending list.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.approved_nothing));
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.BOTH;
    }
}
