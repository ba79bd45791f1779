/*
 * Lists the user's messages in a refreshable list and lets the user open a message or mark all
 * messages as read. Each resume subscribes the message helper, clears the adapter, shows the
 * loading view and asks the presenter for messages, using the user and class ids saved in
 * preferences; pause unsubscribes again. The presenter answers through success or failed, and both
 * end the refresh. success also replaces the list and broadcasts an unread-count refresh event. A
 * RESH_MESSAGE_LIST event received while the screen is alive reloads the list.
 */
package com.minevex.teacher.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.school.ScheduleTableActivity;
import com.minevex.teacher.activity.school.SchoolLiveActivity;
import com.minevex.teacher.adapter.MyMessageAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.MessageEntity;
import com.minevex.teacher.enums.MessageType;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.MyMessagePresenter;
import com.minevex.teacher.view.MyMessageView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;

public class MyMessageActivity extends BaseListActivity<MessageEntity> implements MyMessageView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Created in initView. getMessage and updateAllMessage dereference it, so they must not run
     * before initView.
     */
    private MyMessagePresenter presenter;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.drawable.common_border_bg);
        tvRight.setTextSize(14);
        tvRight.setText(R.string.message_read);
        tvTitle.setText(R.string.message_title);
        presenter = new MyMessagePresenter(this);
    }

    @Override
    public void itemClick(Object obj, int position) {
        MessageEntity entity = (MessageEntity) obj;
        if (entity.getStatus() == 0) {
            MessageHelper.getInstance(this).updateStatus(entity.getId());
        }
        if(entity.getType() == MessageType.NEWS.getType()){//校园公告
            WebDetailsActivity.startWebDetails(this, "校园公告•详情", WebUrl.getNoticeUrl(entity.getMessageId(), 1), entity.getContent(), true, true);
        }else if(entity.getType() == MessageType.WORKING_TABLE.getType()){//校园课表
            startActivity(new Intent(this, ScheduleTableActivity.class));
        }else if(entity.getType() == MessageType.LIVE.getType()){//校园直播
            startActivity(new Intent(this, SchoolLiveActivity.class));
        }
    }

    @Override
    public void loadingData() {
        //加载数据
        getMessage();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new MyMessageAdapter(this);
    }

    /**
     * After every load ends, in success or failure, the loading view is given the empty-state
     * image and text for this screen.
     */
    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.receive_message_null));
    }

    @Override
    public void getMessage() {
        //请求接口获取消息
        presenter.getMessage(this, PreferencesUtils.getStringValues(this, "userId"), PreferencesUtils.getStringValues(this, "classId"));
    }

    /**
     * Shows the loading view first, then asks the presenter to mark every message read for the
     * saved user and class ids.
     */
    @Override
    public void updateAllMessage() {
        loadView.setVisibility(View.VISIBLE);
        loadView.loading();
        //标记全部为已读
        presenter.updateAllMessage(this, PreferencesUtils.getStringValues(this, "userId"), PreferencesUtils.getStringValues(this, "classId"));
    }

    @Override
    public void success(List<MessageEntity> messageList) {
        // Clearing before setting replaces the whole list, so a reload never adds duplicate rows.
        baseCommAdapter.clear();
        baseCommAdapter.setList(messageList);
        stopRefreshView();
        // Sent after each successful load so that listeners for RESH_UNREAD_NUM can recount unread
        // messages.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_UNREAD_NUM);
    }

    @Override
    public void updateSuccess() {
    }

    @Override
    public void failed(String msg) {
        // Ends the refresh first, so the list stops its spinner even when the request fails, and
        // then shows the presenter's message.
        stopRefreshView();
        ToastUtils.showToast(msg);
    }

    /**
     * Back closes the screen, and tvRight starts the mark-all-read request.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                updateAllMessage();
                break;
        }
    }

    @Override
    public void resume() {
        super.resume();
        MessageHelper.getInstance(this).subscribe();
        // Clearing before the load keeps the old list from showing behind the loading view while
        // new data arrives.
        baseCommAdapter.clear();
        loadView.setVisibility(View.VISIBLE);
        loadView.loading();
        loadingData();
    }

    @Override
    public void pause() {
        super.pause();
        // Pairs with the subscribe in resume, so the helper's subscription is held only between
        // resume and pause.
        MessageHelper.getInstance(this).unsubscribe();
    }

    @Override
    public void event(EventBusEntity entity) {
        super.event(entity);
        // This reload skips the loading view that resume shows, so the current list stays visible
        // until the new one arrives.
        if (entity.getType() == EventBusConfig.RESH_MESSAGE_LIST) {
            getMessage();
        }
    }
}
