/*
 * Lists the parent contacts of the class whose classId is saved in preferences. It loads the whole
 * list in one ClassAddressFragmentPresenter call, with no page counter. The list can only be
 * pulled from the top. Both success and failed call stopRefreshView themselves. A
 * RESH_ADDRESS_CLASS event on the bus clears the adapter and loads again.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.ClassAddressAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.ClassAddressListEntity;
import com.minevex.teacher.entitys.ContactsParentsEntity;
import com.minevex.teacher.presenter.ClassAddressFragmentPresenter;
import com.minevex.teacher.view.ClassAddressView;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.fragments.BaseListFragment;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

public class ClassAddressFragment extends BaseListFragment<ContactsParentsEntity> implements ClassAddressView {

    private ClassAddressFragmentPresenter presenter;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        presenter = new ClassAddressFragmentPresenter(this);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // Only pulling from the start is allowed, because there is no further page to fetch.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public void loadingData() {
        // The class id is read through the activity rather than the context. Either way it is the
        // same preferences key.
        presenter.getClassAddressList(PreferencesUtils.getStringValues(getActivity(), "classId"));
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ClassAddressAdapter(getContext());
    }

    @Override
    public void success(ClassAddressListEntity classAddressListEntity) {
        if (classAddressListEntity != null && classAddressListEntity.getList() != null && classAddressListEntity.getList().size() > 0) {
            // A null or empty response leaves the current rows in place.
            baseCommAdapter.setList(classAddressListEntity.getList());
        }
        // The refresh stop is called here after each response, so the indicator stops and the
        // empty view is updated whether or not rows came back.
        stopRefreshView();
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.class_add_address_null));
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
        // A failure also stops the refresh, so the spinner does not stay up after an error toast.
        stopRefreshView();
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        // The base class handles the event first, and then only RESH_ADDRESS_CLASS is acted on
        // here.
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            // contacts changed, reload the list
            case EventBusConfig.RESH_ADDRESS_CLASS:
                // clear must come first: success keeps old rows when the new list is empty, so
                // without this a class whose contacts were all removed would still show them.
                baseCommAdapter.clear();
                loadingData();
                break;
        }
    }
}
