/*
 * Shows a paged, pull-to-refresh list of school payment items for the class id stored in
 * preferences. The base list activity calls loadingData, which asks PayStudentPresenter for the
 * current page, and the presenter answers through the PayStudentView callbacks success or failed.
 * Each non-empty result goes to the adapter and advances page. The adapter's check callback opens
 * PayStudentDetailsActivity for the tapped item.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.PayStudentAdapter;
import com.minevex.teacher.entitys.PayEntity;
import com.minevex.teacher.entitys.PayListEntity;
import com.minevex.teacher.presenter.PayStudentPresenter;
import com.minevex.teacher.view.PayStudentView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 学校缴费
 */
public class PayStudentActivity extends BaseListActivity<PayEntity> implements PayStudentView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private PayStudentPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.pay_student);
        presenter = new PayStudentPresenter(this);
    }

    @Override
    public void business() {
        super.business();
        ((PayStudentAdapter) baseCommAdapter).setPayCheckInterface(new PayStudentAdapter.PayCheckInterface() {
            @Override
            public void checkStudentsPay(PayEntity payEntity) {
                PayStudentDetailsActivity.startActivity(PayStudentActivity.this, payEntity);
            }
        });
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // BOTH enables pull-down refresh and pull-up loading of the next page.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void itemClick(Object object, int position) {
    }

    @Override
    public void loadingData() {
        getPayStudentList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new PayStudentAdapter(this);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // Sets the image and message loadView shows for an empty or failed load after refreshing
        // stops.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.pay_student_null));
    }

    @Override
    public void getPayStudentList() {
        // Sends the stored class id with the current page; page only moves forward in success.
        presenter.getPayStudentList(PreferencesUtils.getStringValues(this, "classId"), page);
    }

    @Override
    public void success(PayListEntity data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            baseCommAdapter.setList(data.getList());
            page++;
        } else {
            // An empty first page shows no toast; an empty later page, for example page 3
            // returning no items, toasts that everything has loaded.
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.ivLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
