/*
 * Shows a static explanation page. initView reveals the back arrow and sets the title, business
 * has nothing to load, and tapping the back arrow finishes the activity.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;

import net.belrobex.library.activity.BaseActivity;

/**
 * 说明
 *
 */

public class ExplainActivity extends BaseActivity {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_explain;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.explain_title));
    }

    @Override
    public void business() {

    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
