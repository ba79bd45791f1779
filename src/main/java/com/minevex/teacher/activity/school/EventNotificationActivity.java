/*
 * Lists the current class's event notifications page by page, with pull-to-refresh in both
 * directions. loadingData and getEventList ask the presenter for the page held in page, using the
 * class id from preferences. success passes the rows to the adapter and advances page.
 * stopRefreshView then chooses where the add-notification entry appears, and an event bus message
 * of type RESH_NOTIFICATION_LIST resets to page 1 and reloads. Tapping a row opens its detail
 * screen.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.EventNotificationAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.EventNotificationEntity;
import com.minevex.teacher.entitys.EventNotificationListEntity;
import com.minevex.teacher.presenter.EventNotificationPresenter;
import com.minevex.teacher.view.EventNotificationView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 事件通知
 */
public class EventNotificationActivity extends BaseListActivity<EventNotificationEntity> implements EventNotificationView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;

    private EventNotificationPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        presenter = new EventNotificationPresenter(this);

        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_envet_notification);
        ivRight.setVisibility(View.GONE);
        // The add icon is prepared while hidden. stopRefreshView shows it only once the list has
        // rows.
        ivRight.setImageResource(R.mipmap.class_new);

        // The empty view carries its own send-notice button, which opens
        // AddEventNotificationActivity, the same screen ivRight opens.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.event_notification_null));
        loadView.getBtnImg().setImageResource(R.mipmap.send_notice);
        loadView.getBtnImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EventNotificationActivity.this, AddEventNotificationActivity.class));
            }
        });
    }

    @Override
    public void itemClick(Object o, int position) {
        EventNotificationEntity eventNotificationEntity = (EventNotificationEntity) o;
        if (eventNotificationEntity != null) {
            // A null row is ignored. Otherwise, the detail screen receives the row's ids, title
            // and workUpload value.
            EventNotificationDetailActivity.startActivity(this, eventNotificationEntity.getIds(), eventNotificationEntity.getTitle(), eventNotificationEntity.getWorkUpload());
        }
    }

    @Override
    public void loadingData() {
        getEventList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new EventNotificationAdapter(this);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();

        // Exactly one add entry is visible at a time: the header icon when there are rows, or the
        // button in the empty view when there are none.
        if (baseCommAdapter.getListData().size() > 0) {
            loadView.getBtnImg().setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            loadView.getBtnImg().setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
        }
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.event_notification_null));
    }

    @Override
    public void getEventList() {
        // The class id is read from preferences under "classId" on every request, and page is the
        // next page to fetch.
        presenter.getEventNotificationList(PreferencesUtils.getStringValues(this, "classId"), page);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void success(EventNotificationListEntity eventNotificationListEntity) {
        if (eventNotificationListEntity != null && eventNotificationListEntity.getList() != null && eventNotificationListEntity.getList().size() > 0) {
            // page only advances on a non-empty response, so after an empty one the same page is
            // requested again on the next pull.
            baseCommAdapter.setList(eventNotificationListEntity.getList());
            page++;
        } else {
            // An empty first page shows no toast, since the empty view covers it. An empty later
            // page means the end was reached, so load_complete is shown.
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
    }

    @Override
    public void failed(String msg) {

    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                startActivity(new Intent(this, AddEventNotificationActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void event(EventBusEntity event) {
        super.event(event);
        if (event.getType() == EventBusConfig.RESH_NOTIFICATION_LIST) {
            // Resets paging and empties the adapter before reloading, so the list rebuilds from
            // page 1 instead of continuing from the old position.
            page = 1;
            baseCommAdapter.clear();
            getEventList();
        }
    }
}
