/*
 * Shows one payment item's header, built from the PayEntity in the launching Intent, above a
 * pull-to-refresh list of the class's students for that item. startActivity stores the entity
 * under PAY_ENTITY. initView reads it back, fills the header and keeps its ids as projectId.
 * getPayStudentDetails sends projectId with the stored class id through
 * PayStudentDetailsPresenter, whose results arrive in success or failed.
 */
package com.minevex.teacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.PayStudentDetailsAdapter;
import com.minevex.teacher.entitys.PayEntity;
import com.minevex.teacher.entitys.PayStudentEntity;
import com.minevex.teacher.entitys.PayStudentListEntity;
import com.minevex.teacher.presenter.PayStudentDetailsPresenter;
import com.minevex.teacher.view.PayStudentDetailsView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 学校缴费列表详情
 */
public class PayStudentDetailsActivity extends BaseListActivity<PayStudentEntity> implements PayStudentDetailsView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvAllNumber)
    TextView tvAllNumber;
    @Bind(R.id.tvPayNumber)
    TextView tvPayNumber;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    @Bind(R.id.lineRemark)
    LinearLayout lineRemark;
    /**
     * Intent extra key, written by startActivity and read in initView.
     */
    private static final String PAY_ENTITY = "pay_entity";
    private PayStudentDetailsPresenter presenter;
    /**
     * Stays null when the Intent carries no entity, and the details request is then sent with a
     * null project id.
     */
    private String projectId;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.check_pay_details);
        presenter = new PayStudentDetailsPresenter(this);
        PayEntity payEntity = (PayEntity) getIntent().getSerializableExtra(PAY_ENTITY);
        // With no entity extra, the header keeps whatever the layout shows by default.
        if (payEntity != null) {
            projectId = payEntity.getIds();
            // Html.fromHtml colours the paid count red; with getPayed() equal to 12 the text reads
            // 已缴人数：12人 with 12 in red.
            tvPayNumber.setText(Html.fromHtml("已缴人数：<font color='red'>" + payEntity.getPayed() + "</font>人"));
            tvAllNumber.setText("应缴人数：" + payEntity.getAll() + "人");
            // A null title would otherwise show as the text "null", so it becomes empty.
            tvName.setText(payEntity.getTitle() == null ? "" : payEntity.getTitle());
            tvDate.setText(TimeUtils.formatDate(payEntity.getGmtCreate()));
            // The remark row is visible only for a non-empty remark, shown after a green 用途说明
            // label.
            if (!TextUtils.isEmpty(payEntity.getRemark())) {
                lineRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(Html.fromHtml("<font color='#00a773'>用途说明  </font>" + payEntity.getRemark()));
            } else {
                lineRemark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The entity travels as a Serializable extra, since initView reads it with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, PayEntity payEntity) {
        Intent intent = new Intent(context, PayStudentDetailsActivity.class);
        intent.putExtra(PAY_ENTITY, payEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_student_details;
    }

    @Override
    public void itemClick(Object object, int position) {
    }

    @Override
    public void loadingData() {
        getPayStudentDetails();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new PayStudentDetailsAdapter(this);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // Only pull-down refresh is offered; the details request sends no page, so there is
        // nothing to page through.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.pay_student_details_null));
    }

    @Override
    public void getPayStudentDetails() {
        presenter.getPayStudentDetails(PreferencesUtils.getStringValues(this, "classId"), projectId);
    }

    @Override
    public void success(PayStudentListEntity data) {
        // An empty or null result leaves the list as it is with no message; page grows here but is
        // not part of this screen's request.
        if (data != null && data.getStudents() != null && data.getStudents().size() > 0) {
            baseCommAdapter.setList(data.getStudents());
            page++;
        }
    }

    @Override
    public void failed(String msg) {
        // Failures are only logged, with no toast, unlike the payment list screen.
        LogUtils.getInstance().error(msg);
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
