/*
 * Shows the nursery's contact list with pull-to-refresh from the top. Tapping a contact's message
 * action opens a chat that carries the signed-in user's name and image as the sender. loadingData
 * sends the stored nurseryId to the presenter, and success or failed fill the list or show a
 * toast, then stop the refresh. An event of type 90005 redraws the rows and answers with event
 * 90008.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SchoolAddressAdapter;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.entitys.ContactsEntity;
import com.minevex.teacher.entitys.SchoolAddressListEntity;
import com.minevex.teacher.entitys.UserInfoEntity;
import com.minevex.teacher.presenter.SchoolAddressFragmentPresenter;
import com.minevex.teacher.view.SchoolAddressView;

import net.belrobex.im.ChatListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.fragments.BaseListFragment;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 通讯录
 */
public class SchoolAddressFragment extends BaseListFragment<ContactsEntity> implements SchoolAddressView {
    /**
     * Created in initView and used by every loadingData call.
     */
    private SchoolAddressFragmentPresenter presenter;

    @Override
    public void initView(View view) {
        super.initView(view);
        presenter = new SchoolAddressFragmentPresenter(this);
    }

    /**
     * The cast is valid because getAdapter returns a SchoolAddressAdapter.
     */
    @Override
    public void business() {
        super.business();
        ((SchoolAddressAdapter) baseCommAdapter).setOnClickMsgListener(new SchoolAddressAdapter.OnClickMsgListener() {
            @Override
            public void onClick(String toId, String toName, String toImg) {
                UserInfoEntity userInfoEntity = TeacherApplication.getInstance().getUserInfoEntity();
                // The sender name and image stay empty strings when no user info is loaded, and
                // the chat still opens.
                String fromName = "", fromImg = "";
                if (userInfoEntity != null) {
                    fromName = userInfoEntity.getName();
                    fromImg = userInfoEntity.getHeadImg();
                }
                ChatListActivity.startChatList(getActivity(), toId, toName, toImg, fromName, fromImg);
            }
        });
    }

    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public void loadingData() {
        // Contacts are requested for the "nurseryId" preference.
        presenter.getSchoolAddressList(PreferencesUtils.getStringValues(getActivity(), "nurseryId"));
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // Pull-to-refresh works only from the top; there is no load-more from the bottom.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new SchoolAddressAdapter(getContext());
    }

    @Override
    public void success(SchoolAddressListEntity schoolAddressListEntity) {
        // The list is replaced only by a non-empty result, so an empty response keeps the rows
        // already shown.
        if (schoolAddressListEntity != null && schoolAddressListEntity.getContacts() != null
                && schoolAddressListEntity.getContacts().size() > 0) {
            baseCommAdapter.setList(schoolAddressListEntity.getContacts());
        }
        // Both success and failure end the refresh, so the pull indicator does not stay active.
        stopRefreshView();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
        stopRefreshView();
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // Sets the image and text shown when the list is empty or loading fails.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.school_add_address_null));
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            // Redraws the current rows without reloading, then sends event 90008.
            case 90005:
                baseCommAdapter.notifyDataSetChanged();
                EventBusUtils.getInstance().sendEventBus(90008);
                break;
        }
    }
}
