/*
 * Lists the current user's plans and summaries page by page. loadingData sends the user id from
 * preferences and the current page through PlanSummaryPresenter, which answers through success or
 * failed. Tapping a row opens a web detail page titled by the entry's plan or summary type. The
 * right-hand icon opens ExplainActivity. The base list activity is used without a type argument,
 * so itemClick receives rows as Object and casts them.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.PlanSummaryAdapter;
import com.minevex.teacher.entitys.PlanSummaryEntity;
import com.minevex.teacher.entitys.PlanSummaryListEntity;
import com.minevex.teacher.enums.PlanSummaryType;
import com.minevex.teacher.enums.PlanType;
import com.minevex.teacher.enums.SummaryType;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.PlanSummaryPresenter;
import com.minevex.teacher.view.PlanSummaryView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 计划总结
 */

public class PlanSummaryActivity extends BaseListActivity implements PlanSummaryView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private PlanSummaryPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.train_instruction);
        tvTitle.setText(getString(R.string.plan_summary_title));
        presenter = new PlanSummaryPresenter(this);
    }

    @Override
    public void itemClick(Object object, int position) {
        // Rows come from PlanSummaryAdapter, and this cast expects each one to be a
        // PlanSummaryEntity.
        PlanSummaryEntity entity = (PlanSummaryEntity) object;
        if (entity != null) {
            StringBuilder title = new StringBuilder();
            // Only entries whose type equals PLAN take their title from the plan type; every other
            // entry uses its summary type name.
            if (entity.getType() == PlanSummaryType.PLAN.getType()) {
                title.append(PlanType.getName(entity.getPlanType()));
            } else {
                title.append(SummaryType.getName(entity.getSummaryType()));
            }
            // The type name is followed by 详情, so a plan type named X gives the title X详情.
            title.append("详情");
            // The page address comes from WebUrl.getNoticeUrl with the entry's ids and the fixed
            // argument 5.
            WebDetailsActivity.startWebDetails(this, title.toString(), WebUrl.getNoticeUrl(entity.getIds(), 5));
        }
    }

    @Override
    public void loadingData() {
        getPlanSummary();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new PlanSummaryAdapter(this);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        // One handler serves both buttons; back closes the screen and the right icon opens the
        // explanation screen.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                startActivity(new Intent(this, ExplainActivity.class));
                break;
        }
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.plan_summary_null));
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // BOTH enables pull-down refresh and pull-up loading of the next page.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void getPlanSummary() {
        // This list is keyed by the stored user id, where the payment screens use the class id.
        presenter.getPlanSummaryList(PreferencesUtils.getStringValues(this, "userId"), page);
    }

    @Override
    public void success(PlanSummaryListEntity data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            baseCommAdapter.setList(data.getList());
            page++;
        } else {
            // No toast for an empty first page; an empty later page toasts that everything has
            // loaded.
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }
}
