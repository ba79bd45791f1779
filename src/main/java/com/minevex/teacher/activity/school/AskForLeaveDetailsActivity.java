/*
 * Shows one leave request and its approval trail. startActivity passes the request summary as a
 * serializable extra. initView reads it back, fills the header, stamp, dates and duration from it,
 * and creates the presenter and the approval-list adapter. business then asks the presenter for
 * the full record by leave id, and the presenter reports back through success or failed; success
 * adds the reason, the first attached image and the approver rows. initView must run before
 * business, since getAskForLeaveDetails uses both the entity and the presenter that initView sets
 * up.
 */
package com.minevex.teacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.ApprovedResultAdapter;
import com.minevex.teacher.entitys.ApprovalPendingEntity;
import com.minevex.teacher.entitys.ApprovedResultEntity;
import com.minevex.teacher.entitys.AskForLeaveDetailEntity;
import com.minevex.teacher.enums.LeaveDayType;
import com.minevex.teacher.enums.LeaveType;
import com.minevex.teacher.presenter.AskForLeaveDetailsPresenter;
import com.minevex.teacher.view.AskForLeaveDetailsView;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CircleImageView;
import net.belrobex.library.widget.custom.CustomListView;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 请假详情
 */
public class AskForLeaveDetailsActivity extends BaseActivity implements AskForLeaveDetailsView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivUserHand)
    CircleImageView ivUserHand;
    @Bind(R.id.tvHandName)
    TextView tvHandName;
    /**
     * 请假孩子
     */
    @Bind(R.id.tvName)
    TextView tvName;
    /**
     * 请假类别
     */
    @Bind(R.id.tvAskForLeaveType)
    TextView tvAskForLeaveType;
    /**
     * 开始时间
     */
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    /**
     * 结束时间
     */
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * 请假时长
     */
    @Bind(R.id.tvDuration)
    TextView tvDuration;
    /**
     * 请假原因
     */
    @Bind(R.id.tvAskForLeaveCause)
    TextView tvAskForLeaveCause;
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.ll_container_pic)
    LinearLayout llContainerPic;
    @Bind(R.id.listView)
    CustomListView listView;
    @Bind(R.id.ivApprovedResult)
    ImageView ivApprovedResult;
    /**
     * KEY
     */
    private static final String CONTENT = "content";
    /**
     * BEAN对象
     */
    private ApprovalPendingEntity approvalPendingEntity;

    private AskForLeaveDetailsPresenter presenter;


    private ApprovedResultAdapter approvedResultAdapter;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_ask_for_leave_details;
    }

    @Override
    public void initView() {

        // The screen depends on this extra. getSerializableExtra returns null when the extra is
        // absent, and every later line dereferences the entity, so the activity should only be
        // opened through startActivity below.
        approvalPendingEntity = (ApprovalPendingEntity) getIntent().getSerializableExtra(CONTENT);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(approvalPendingEntity.getName() + "的请假");

        approvedResultAdapter = new ApprovedResultAdapter(this);
        listView.setAdapter(approvedResultAdapter);

        presenter = new AskForLeaveDetailsPresenter(this);

        // Without a head image, the avatar becomes text. Names longer than two characters show
        // their last two, so a three-character name ABC shows BC. Shorter names show whole, and an
        // empty or null name shows nothing.
        if (TextUtils.isEmpty(approvalPendingEntity.getHeadImg())) {
            tvHandName.setVisibility(View.VISIBLE);
            ivUserHand.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(approvalPendingEntity.getName())) {
                if (approvalPendingEntity.getName().length() > 2) {
                    tvHandName.setText(approvalPendingEntity.getName().substring(approvalPendingEntity.getName().length() - 2));
                } else {
                    tvHandName.setText(approvalPendingEntity.getName());
                }
            } else {
                tvHandName.setText("");
            }
        } else {
            tvHandName.setVisibility(View.GONE);
            ivUserHand.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImg(this, approvalPendingEntity.getHeadImg(), ivUserHand, R.mipmap.del);
        }

        // Only check statuses 1 and 2 have a stamp image (leaveask_sealok and leaveask_sealno).
        // Any other value hides the stamp view.
        if (approvalPendingEntity.getCheckStatus() == 1) {
            ivApprovedResult.setImageResource(R.mipmap.leaveask_sealok);
        } else if (approvalPendingEntity.getCheckStatus() == 2) {
            ivApprovedResult.setImageResource(R.mipmap.leaveask_sealno);
        } else {
            ivApprovedResult.setVisibility(View.GONE);
        }

        tvName.setText(approvalPendingEntity.getName());

        tvAskForLeaveType.setText(LeaveType.getName(approvalPendingEntity.getType()));
        // Both dates are rewritten from yyyy-MM-dd to yyyy.MM.dd. The stored value must match the
        // first pattern for TimeUtils to convert it.
        tvStartTime.setText(TimeUtils.formatDate(approvalPendingEntity.getStart(), "yyyy-MM-dd", "yyyy.MM.dd"));
        tvEndTime.setText(TimeUtils.formatDate(approvalPendingEntity.getEnd(), "yyyy-MM-dd", "yyyy.MM.dd"));

        // A day count under 1 is a half day, labelled morning or afternoon by dayType. If dayType
        // matches neither, tvDuration keeps whatever text the layout gave it.
        if (approvalPendingEntity.getDayNum() < 1) {
            if (approvalPendingEntity.getDayType() == LeaveDayType.MORNING.getType()) {
                tvDuration.setText("上午半天");
            } else if (approvalPendingEntity.getDayType() == LeaveDayType.AFTERNOON.getType()) {
                tvDuration.setText("下午半天");
            }
        } else {
            // The int cast drops any fractional part, so a count of 1.5 would show as 1天.
            tvDuration.setText((int) approvalPendingEntity.getDayNum() + "天");
        }

    }


    /**
     * The single entry point. It stores the entity under CONTENT, the same key initView reads.
     */
    public static void startActivity(Context context, ApprovalPendingEntity approvalPendingEntity) {
        Intent mIntent = new Intent(context, AskForLeaveDetailsActivity.class);
        mIntent.putExtra(CONTENT, approvalPendingEntity);
        context.startActivity(mIntent);
    }


    @Override
    public void business() {
        getAskForLeaveDetails();
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getAskForLeaveDetails() {
        // Uses the leave id from the summary entity and the presenter created in initView.
        presenter.getAskForLeaveDetails(approvalPendingEntity.getLeaveId());
    }

    @Override
    public void success(AskForLeaveDetailEntity askForLeaveDetailEntity) {
        // A null result leaves the screen with only the header data from initView.
        if (askForLeaveDetailEntity != null) {
            tvAskForLeaveCause.setText(TextUtils.isEmpty(askForLeaveDetailEntity.getComment()) ? "" : askForLeaveDetailEntity.getComment());
            // Only the first image in the list is loaded. With no images, the container keeps its
            // layout visibility.
            if (askForLeaveDetailEntity.getImgList() != null && askForLeaveDetailEntity.getImgList().size() > 0) {
                llContainerPic.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(this, askForLeaveDetailEntity.getImgList().get(0).getImgUrl(), ivPic, R.mipmap.del);
            }

            // Builds a leading row for the applicant from the summary entity. It uses the creation
            // time as the row time and check status -1, which is neither of the values initView
            // stamps.
            ApprovedResultEntity approvedResultEntity = new ApprovedResultEntity();
            approvedResultEntity.setName(approvalPendingEntity.getName());
            approvedResultEntity.setHeadImg(approvalPendingEntity.getHeadImg());
            approvedResultEntity.setCheckTime(approvalPendingEntity.getGmtCreate());
            approvedResultEntity.setCheckStatus(-1);

            // The applicant row goes to the adapter first. setList only runs when the response
            // carries at least one approver.
            approvedResultAdapter.addObject(approvedResultEntity);

            if (askForLeaveDetailEntity.getCheckUserList() != null && askForLeaveDetailEntity.getCheckUserList().size() > 0) {
                approvedResultAdapter.setList(askForLeaveDetailEntity.getCheckUserList());
            }
        }
    }


    @Override
    public void failed(String msg) {
        // A failure only shows the presenter's message; the header filled by initView stays as it
        // is.
        ToastUtils.showToast(msg);
    }
}
