package net.belrobex.library.fragments;

import android.view.View;

/**
 * 类说明: 分栏 Fragment 基类; 各栏的页面由子类布局中的 fragment 标签给出, 子类切换它们的显示
 */
public abstract class BaseTableFragment extends BaseFragment {

    @Override
    public void initView(View rootView) {
    }
}
