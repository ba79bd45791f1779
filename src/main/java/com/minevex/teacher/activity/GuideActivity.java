/*
 * Pages through three guide images. When the start button on the last page is tapped, it records
 * that the guide was shown and opens the login screen, or the main screen if a user id is stored.
 * initView fills fragmentList, which business then hands to the pager adapter and the page
 * listener, so initView must run first.
 */
package com.minevex.teacher.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.app.Setting;
import com.minevex.teacher.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.PreferencesUtils;

/**
 * 引导页: 左右滑动的引导图, 最后一页点 "立即体验" 进入登录 (已登录时进入主页)
 */
public class GuideActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btnStart)
    TextView btnStart;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // Pages appear in the order they are added; the last one added is the page that shows the
        // start button.
        fragmentList.add(GuideFragment.newInstance(R.mipmap.ac_guide_one));
        fragmentList.add(GuideFragment.newInstance(R.mipmap.ac_guide_two));
        fragmentList.add(GuideFragment.newInstance(R.mipmap.ac_guide_three));
    }

    @Override
    public void business() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 makes the button visible; positions 0 and 1
                // hide it.
                btnStart.setVisibility(position == fragmentList.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.btnStart)
    public void onViewClicked() {
        PreferencesUtils.saveBooleanValues(this, Setting.GUIDE, true);
        // An empty or missing stored user id sends the user to the login screen.
        if (TextUtils.isEmpty(PreferencesUtils.getStringValues(this, Setting.USERID))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing keeps the guide out of the back stack.
        finish();
    }
}
