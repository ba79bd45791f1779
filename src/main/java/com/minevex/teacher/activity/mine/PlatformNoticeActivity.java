/*
 * Paged, pull-to-refresh list of platform notices built on BaseListActivity. loadingData asks
 * PlatformNoticePresenter for the current page using the stored nursery and user ids, and success
 * passes the rows to the adapter. page advances only when a non-empty page arrives. Tapping a
 * notice opens a web detail screen, and a RESH_NOTICE event resets paging, clears the adapter and
 * fetches again.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.PlatformNoticeAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.NoticeEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.PlatformNoticePresenter;
import com.minevex.teacher.view.PlatformNoticeView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

public class PlatformNoticeActivity extends BaseListActivity<NoticeEntity> implements PlatformNoticeView {

    private PlatformNoticePresenter presenter;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initView() {
        super.initView();

        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.platform_notice);
        // Passing this as the view lets the presenter call success or failed back on this
        // activity.
        presenter = new PlatformNoticePresenter(this);
    }

    @Override
    public void itemClick(Object obj, int position) {
        NoticeEntity noticeEntity = (NoticeEntity) obj;
        if (noticeEntity != null) {
            // The detail URL combines the stored user id with the notice id, and the confirm flag
            // is true only when getConfirmId is the string "0".
            WebDetailsActivity.startConfirmWebDetails(this, noticeEntity.getIds(), getString(R.string.school_notice_details),
                    WebUrl.getPlatformNoticeDetailsUrl(PreferencesUtils.getStringValues(PlatformNoticeActivity.this, "userId"), noticeEntity.getIds()),
                    "0".equals(noticeEntity.getConfirmId()), true);
        }
    }

    @Override
    public void loadingData() {
        getPlatformNoticeList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new PlatformNoticeAdapter(this);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // BOTH turns on pull-down and pull-up gestures for the list.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // After the refresh indicator stops, the empty and error placeholder is set to the
        // no-notice image and text.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.notice_null));
    }

    @Override
    public void getPlatformNoticeList() {
        presenter.getPlatformNotice(PreferencesUtils.getStringValues(this, "nurseryId"), PreferencesUtils.getStringValues(this, "userId"), page);
    }

    @Override
    public void success(List<NoticeEntity> list) {
        // A null or empty page leaves page unchanged. For example, if loading page 3 returns no
        // rows, page stays at 3 and the next pull asks for page 3 again.
        if (list != null && list.size() > 0) {
            baseCommAdapter.setList(list);
            page++;
        }
    }

    @Override
    public void failed(String msg) {
        // Errors are only logged, and the user sees no message.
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

    @Override
    public void event(EventBusEntity entity) {
        super.event(entity);
        switch (entity.getType()) {
            case EventBusConfig.RESH_NOTICE://刷新平台公告
                // page is reset before the clear and the reload, so the fetch starts from the
                // first page instead of wherever paging had reached.
                page = 1;
                baseCommAdapter.clear();
                getPlatformNoticeList();
                break;
        }
    }
}
