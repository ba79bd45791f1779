/*
 * Pages through the health examination records for the id passed in the intent. loadingData asks
 * the presenter for the current page. success hands each non-empty page to the adapter and
 * advances the counter; an empty page after the first only shows a completion toast. A record's
 * details action opens its report in WebDetailsActivity.
 */
package com.minevex.teacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.ExaminationAdapter;
import com.minevex.teacher.entitys.ExaminationEntity;
import com.minevex.teacher.entitys.ExaminationListEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.ExaminationPresenter;
import com.minevex.teacher.view.ExaminationView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 体检信息
 *
 */

public class ExaminationActivity extends BaseListActivity<ExaminationEntity> implements ExaminationView {

    private static final String IDS = "ids";
    private static final String TITLE = "title";


    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;


    private ExaminationPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        // The title is a formatted resource string with the TITLE extra filled in.
        tvTitle.setText(getString(R.string.health_details_title, getIntent().getStringExtra(TITLE)));
        presenter = new ExaminationPresenter(this);
    }

    @Override
    public void business() {
        super.business();
        ((ExaminationAdapter) baseCommAdapter).setOnExaminationInterface(new ExaminationAdapter.ExaminationInterface() {
            @Override
            public void checkInfo(String ids) {
                WebDetailsActivity.startWebDetails(ExaminationActivity.this, getString(R.string.examination_details), WebUrl.getHealthDetails(ids));
            }
        });
    }

    /**
     * Row taps do nothing; records open only through the adapter's checkInfo callback.
     */
    @Override
    public void itemClick(Object o, int position) {
    }

    @Override
    public void loadingData() {
        getExaminationList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ExaminationAdapter(this);
    }

    /**
     * @param context
     * @param title
     * @param ids  健康id
     */
    public static void startActivity(Context context, String title, String ids) {
        Intent intent = new Intent(context, ExaminationActivity.class);
        intent.putExtra(IDS, ids);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // BOTH allows pulling at the top of the list and at the bottom.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // After the base class stops refreshing, the load view's empty and error state is set to
        // the examination image and message.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.examination_null));
    }

    /**
     * 获取体检信息
     */
    @Override
    public void getExaminationList() {
        // page is the base list's counter, and success increments it only after a non-empty page.
        presenter.getExaminationList(getIntent().getStringExtra(IDS), page);
    }

    @Override
    public void success(ExaminationListEntity examinationListEntity) {
        // A null entity, a null list or an empty list all end here without changing page. On page
        // 1 nothing is shown. If page 3 comes back empty, the load-complete toast appears and the
        // next request asks for page 3 again.
        if (examinationListEntity == null || examinationListEntity.getList() == null || examinationListEntity.getList().size() <= 0) {
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
            return;
        }
        baseCommAdapter.setList(examinationListEntity.getList());
        page++;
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
