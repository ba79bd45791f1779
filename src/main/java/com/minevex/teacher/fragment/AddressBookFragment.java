/*
 * Shows an address book screen with two tabs, class and school, each backed by its own
 * LinearLayout container. Only one container is visible at a time. initView opens on the school
 * container. onClick swaps which button is disabled and highlighted and which container is shown.
 * The four view fields are filled by the Butter Knife binder.
 */
package com.minevex.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;

import net.belrobex.library.fragments.BaseTableFragment;

public class AddressBookFragment extends BaseTableFragment {

    @Bind(R.id.btnClass)
    ImageView btnClass;
    @Bind(R.id.btnSchool)
    ImageView btnSchool;

    @Bind(R.id.lineClass)
    LinearLayout lineClass;
    @Bind(R.id.lineSchool)
    LinearLayout lineSchool;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_address_book;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The starting tab is set here, but the button images are not touched, so until the first
        // tap they look the way the layout draws them.
        lineClass.setVisibility(View.GONE);
        lineSchool.setVisibility(View.VISIBLE);
    }

    @Override
    public void business() {

    }

    public static AddressBookFragment newInstance() {
        return new AddressBookFragment();
    }

    /**
     * Both buttons share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.btnClass, R.id.btnSchool})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClass:
                // Disabling the tapped button means a disabled view gets no clicks, so the
                // selected tab cannot be tapped again; only the other button can switch tabs.
                btnClass.setEnabled(false);
                btnClass.setImageResource(R.mipmap.address_class_sel);
                btnSchool.setEnabled(true);
                btnSchool.setImageResource(R.mipmap.address_school_no);
                lineClass.setVisibility(View.VISIBLE);
                lineSchool.setVisibility(View.GONE);
                break;
            case R.id.btnSchool:
                btnClass.setEnabled(true);
                btnClass.setImageResource(R.mipmap.address_class_no);
                btnSchool.setEnabled(false);
                btnSchool.setImageResource(R.mipmap.address_school_sel);
                lineClass.setVisibility(View.GONE);
                lineSchool.setVisibility(View.VISIBLE);
                break;
        }
    }
}
