/*
 * Shows one guide image. newInstance stores a drawable resource id in the arguments. business
 * reads the id back and sets it on ivGuide, and initView does nothing.
 */
package com.minevex.teacher.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.minevex.teacher.R;

import net.belrobex.library.fragments.BaseFragment;

/**
 * 引导页
 */
public class GuideFragment extends BaseFragment {

    private static final String GUIDEBG = "guideBg";

    @Bind(R.id.ivGuide)
    ImageView ivGuide;

    /**
     * Holds the resource id read in business, and stays 0 until then.
     */
    private int guideBg = 0;


    public static GuideFragment newInstance(int guide) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(GUIDEBG, guide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void business() {
        // getArguments is null unless the fragment came from newInstance. A Bundle without the key
        // yields 0.
        guideBg = getArguments().getInt(GUIDEBG);
        ivGuide.setImageResource(guideBg);
    }
}
