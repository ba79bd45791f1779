/*
 * Shows a paged list of school notices for the nursery stored in preferences, keeps each notice's
 * read flag in a local store, and opens a notice in a web page when tapped. initView creates the
 * presenter and asks for the agent notice. loadingData asks the presenter for the current page,
 * and the answer comes back through success or failed. Each notice's read state comes from
 * MessageHelper rather than from the server reply. Opening an unread notice posts RESH_UNREAD_NUM,
 * and a RESH_NOTICE event hides the agent bar.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.SchoolNoticeAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.AgentNewsEntity;
import com.minevex.teacher.entitys.SchoolNoticeEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.SchoolNoticePresenter;
import com.minevex.teacher.view.SchoolNoticeView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 园所消息界面
 */

public class SchoolNoticeActivity extends BaseListActivity<SchoolNoticeEntity> implements SchoolNoticeView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;//返回
    @Bind(R.id.tvTitle)
    TextView tvTitle;//标题
    @Bind(R.id.tvAgentInfo)
    TextView tvAgentInfo;//中介信息
    @Bind(R.id.lineAgentInfo)
    LinearLayout lineAgentInfo;//中介信息布局
    private SchoolNoticePresenter presenter;
    public static final String AGENT_NEWS = "agentNews";
    private AgentNewsEntity agentNewsEntity;
    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.school_notice);
        // The presenter must be created before getAgentNews, which uses it at once.
        presenter = new SchoolNoticePresenter(this);
        getAgentNews();
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // BOTH turns on pull-down and pull-up on the list.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_school_notice;
    }

    @Override
    public void itemClick(Object o, int position) {
        final SchoolNoticeEntity schoolNoticeEntity = (SchoolNoticeEntity) o;
        if (schoolNoticeEntity != null) {
            // Only an unread notice (isRead 0) changes state. Reopening a read one writes nothing
            // and posts no event.
            if (schoolNoticeEntity.getIsRead() == 0) {
                schoolNoticeEntity.setIsRead(1);
                MessageHelper.getInstance(this).updateStatus(schoolNoticeEntity.getIds());
                //发送更新园所通知消息列表事件
                EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_UNREAD_NUM);
                // The entity held by the adapter was changed in place, so a notify is enough to
                // redraw its row.
                baseCommAdapter.notifyDataSetChanged();
            }
            // The notice opens whether or not it was unread.
            String url = WebUrl.getNoticeUrl(schoolNoticeEntity.getIds(), 1);
            WebDetailsActivity.startWebDetails(this, getString(R.string.school_notice_details), url, schoolNoticeEntity.getTitle(), true, false);
        }
    }

    @Override
    public void loadingData() {
        getSchoolNoticeList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new SchoolNoticeAdapter(this);
    }

    @Override
    public void getSchoolNoticeList() {
        // nurseryId is read from preferences on every request, together with the current page.
        presenter.getSchoolNoticeList(PreferencesUtils.getStringValues(this, "nurseryId"), page);
    }

    @Override
    public void success(List<SchoolNoticeEntity> noticeEntityList) {
        // Each item's isRead is replaced with the state stored locally under its ids, so the
        // server's value is not kept.
        if (noticeEntityList != null && noticeEntityList.size() > 0) {
            for (int i = 0; i < noticeEntityList.size(); i++) {
                SchoolNoticeEntity entity = noticeEntityList.get(i);
                entity.setIsRead(MessageHelper.getInstance(this).getSchoolNoticeState(entity.getIds()));
            }
            baseCommAdapter.setList(noticeEntityList);
            // page only advances after a non-empty batch. An empty reply on page 1 gives no toast
            // and leaves the empty view to stopRefreshView. An empty reply on a later page shows
            // the load-complete toast.
            page++;
        } else {
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
        // Both success and failed end in stopRefreshView, so the refresh indicator stops either
        // way.
        stopRefreshView();
    }

    @Override
    public void failed(String msg) {
        stopRefreshView();
    }

    @OnClick({R.id.ivLeft, R.id.lineAgentInfo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.lineAgentInfo:
                // agentNewsEntity stays null until getAgentNewsSuccess gets a non-null entity, so
                // a tap before then does nothing.
                if (agentNewsEntity != null) {
                    String url = WebUrl.getNoticeUrl(agentNewsEntity.getIds(), 1);
                    // The flag passed is whether confirmId equals "0", the same test that makes
                    // the bar visible.
                    WebDetailsActivity.startConfirmWebDetails(this,agentNewsEntity.getIds(), getString(R.string.school_notice_details), url, agentNewsEntity.getConfirmId().equals("0"), true);
                }
                break;
        }
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // The empty/error image and message are applied again on every stop, after the base class
        // work.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.school_notice_null));
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.RESH_NOTICE:
                lineAgentInfo.setVisibility(View.GONE);
                // The row is disabled as well as hidden, so it takes no clicks.
                lineAgentInfo.setEnabled(false);
                break;
        }
    }

    /**
     * 获得中介信息
     */
    @Override
    public void getAgentNews() {
        presenter.getAgentNews(PreferencesUtils.getStringValues(this, "nurseryId"),
                PreferencesUtils.getStringValues(this, "userId"));
    }

    /**
     * 获得中介信息成功
     *
     * @param agentNewsEntity 中介信息bean
     */
    @Override
    public void getAgentNewsSuccess(AgentNewsEntity agentNewsEntity) {
        // A null reply leaves both the stored entity and the bar as they were.
        if (agentNewsEntity != null) {
            this.agentNewsEntity = agentNewsEntity;
            // Written this way round, a null confirmId takes the else branch and hides the bar.
            if ("0".equals(agentNewsEntity.getConfirmId())) {
                lineAgentInfo.setVisibility(View.VISIBLE);
                tvAgentInfo.setText(agentNewsEntity.getTitle());
                tvAgentInfo.setFocusable(true);
                tvAgentInfo.requestFocus();
            } else {
                lineAgentInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获得中介信息失败
     *
     * @param msg 提示
     */
    @Override
    public void getAgentNewsFailed(String msg) {
        // On failure the message is only logged, and the bar keeps its current visibility.
        LogUtils.getInstance().info(msg);
    }

}
