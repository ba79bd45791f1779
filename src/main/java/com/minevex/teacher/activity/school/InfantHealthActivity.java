/*
 * Shows the class's health records as a pull-to-refresh list and opens a student's examination
 * screen when a row is tapped. Loading goes through HealthPresenter, using the class id saved in
 * preferences. The presenter answers through success or failed from HealthView, and both call
 * stopRefreshView. An event of type RESH_HEALTH reloads the list from page one. The presenter is
 * only created in initView, so getHealthList depends on initView having run first.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.HealthAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.HealthEntity;
import com.minevex.teacher.entitys.HealthListEntity;
import com.minevex.teacher.presenter.HealthPresenter;
import com.minevex.teacher.view.HealthView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * [class describe：婴儿 健康档案]
 */
public class InfantHealthActivity extends BaseListActivity<HealthEntity> implements HealthView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private HealthPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.health);
        presenter = new HealthPresenter(this);
    }

    @Override
    public void business() {
        super.business();
    }

    @Override
    public void itemClick(Object item, int position) {
        HealthEntity healthEntity = (HealthEntity) item;
        // A null item is ignored. Otherwise the student's name and id are passed to
        // ExaminationActivity.
        if (healthEntity != null) {
            ExaminationActivity.startActivity(this, healthEntity.getName(), healthEntity.getStudentId());
        }
    }

    @Override
    public void loadingData() {
        getHealthList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new HealthAdapter(this);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // Only pulling down from the top is enabled, which matches getHealthList sending no page
        // number.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // After the base stop, the load view gets the empty-state logo and the health-list-null
        // message for an empty or failed load.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.health_list_null));
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void getHealthList() {
        // Reads the id stored under the key classId, so the request covers that whole class.
        presenter.getHealthList(PreferencesUtils.getStringValues(this, "classId"));
    }

    @Override
    public void success(HealthListEntity entity) {
        //成功
        if (entity != null){
            List<HealthEntity> list = entity.getExaminationList();
            // A missing or empty examination list leaves the adapter's current rows in place
            // instead of clearing them.
            if (list != null && list.size() > 0){
                baseCommAdapter.setList(list);
            }
        }
        stopRefreshView();
    }

    @Override
    public void failed(String msg) {
        //失败
        stopRefreshView();
        ToastUtils.showToast(msg);
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.RESH_HEALTH:
                // Resetting page and clearing the adapter before refetching is needed because
                // success keeps the old rows when the new list comes back empty.
                page = 1;
                baseCommAdapter.clear();
                getHealthList();
                break;

            default:
                break;
        }
    }
}
