/*
 * Lists the nursery's research and training items page by page and opens a tapped item's details
 * in a web page. loadingData asks the presenter for the current page, using the nursery id stored
 * in preferences. success gives a non-empty result to the adapter and advances page, so the next
 * request fetches the following page.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.ResearchTrainAdapter;
import com.minevex.teacher.entitys.ResearchTrainEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.ResearchTrainPresenter;
import com.minevex.teacher.view.ResearchTrainView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

public class ResearchTrainActivity extends BaseListActivity<ResearchTrainEntity> implements ResearchTrainView {
    private ResearchTrainPresenter presenter;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.research_train);
        presenter = new ResearchTrainPresenter(this);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void itemClick(Object o, int position) {
        // The tapped object is cast to the entity. The detail URL is built from its ids together
        // with the fixed argument 2 passed to getNoticeUrl.
        ResearchTrainEntity researchTrainEntity = (ResearchTrainEntity) o;
        if (researchTrainEntity != null)
            WebDetailsActivity.startWebDetails(this, getString(R.string.research_train_details),
                    WebUrl.getNoticeUrl(researchTrainEntity.getIds(), 2), true);
    }

    @Override
    public void loadingData() {
        getResearchTrain();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ResearchTrainAdapter(this);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.research_train_null));
    }

    @Override
    public void getResearchTrain() {
        // page is the base class counter; it is sent as it is, and only success increments it.
        presenter.getResearchTrain(PreferencesUtils.getStringValues(this, "nurseryId"), page);
    }

    @Override
    public void success(List<ResearchTrainEntity> researchTrainEntities) {
        if (researchTrainEntities != null && researchTrainEntities.size() > 0) {
            baseCommAdapter.setList(researchTrainEntities);
            // The page advances only when items arrive, so an empty reply leaves the same page for
            // the next request.
            page++;
        } else if (page != 1)
            ToastUtils.showToast(getString(R.string.load_complete));
    }

    @Override
    public void failed(String msg) {
        // Failures are only logged, and no message is shown to the user.
        LogUtils.getInstance().error(msg);
    }

    @OnClick({R.id.ivLeft})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
