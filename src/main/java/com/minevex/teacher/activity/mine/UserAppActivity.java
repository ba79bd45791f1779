/*
 * Shows a class's app-usage screen: a summary header with one count and a ranked list below,
 * switched between three periods by tabs. The period is held in type (1 week, 2 month, 3 all), and
 * the class id comes from preferences. The presenter takes both and answers through the
 * UserAppView callbacks successCount, successRank and failed. initView must run before business,
 * because it builds the header views and the presenter that the requests and callbacks use.
 */
package com.minevex.teacher.activity.mine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.AppRankingAdapter;
import com.minevex.teacher.entitys.AppCountEntity;
import com.minevex.teacher.entitys.AppRankingEntity;
import com.minevex.teacher.entitys.AppRankingListEntity;
import com.minevex.teacher.presenter.UserAppPresenter;
import com.minevex.teacher.view.UserAppView;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TextDrawableUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 用户app
 */
public class UserAppActivity extends BaseActivity implements UserAppView {

    private UserAppPresenter presenter;

    /**
     * The selected period: 1 is week, 2 is month, 3 is all. It starts on the week tab and is sent
     * with every rank request.
     */
    private int type = 1;
    /**
     * These counts are cached from the last successCount, so a tab switch can show them without a
     * new request; each stays 0 until that callback arrives.
     */
    private int week, month, total;

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnWeek)
    TextView btnWeek;
    @Bind(R.id.btnMonth)
    TextView btnMonth;
    @Bind(R.id.btnAll)
    TextView btnAll;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * These views live in the list header, not the bound layout, and are assigned only in
     * getTopView.
     */
    TextView tvTypeName, tvNumber;

    private AppRankingAdapter appRankingAdapter;

    private List<AppRankingEntity> listWeek = new ArrayList<AppRankingEntity>();
    private List<AppRankingEntity> listMonth = new ArrayList<AppRankingEntity>();
    private List<AppRankingEntity> listAll = new ArrayList<AppRankingEntity>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_app;
    }

    /* (non-Javadoc)
     * @see net.belrobex.library.activity.BaseActivity#initView()
     */
    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.class_app_user);
        // The header is added before setAdapter, which older ListView versions require, and
        // getTopView fills tvTypeName and tvNumber on the way.
        listView.addHeaderView(getTopView());
        appRankingAdapter = new AppRankingAdapter(this);
        listView.setAdapter(appRankingAdapter);

        // Passing this makes the activity the view that receives the presenter's results.
        presenter = new UserAppPresenter(this);
    }

    /* (non-Javadoc)
     * @see net.belrobex.library.activity.BaseActivity#business()
     */
    @Override
    public void business() {
        // 获取APP总使用量
        getUserCount();
        // 获取APP使用排行
        getAppRank();
    }

    private View getTopView() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_app_top_view, null);
        tvTypeName = (TextView) view.findViewById(R.id.tvTypeName);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        return view;
    }

    @Override
    public void getUserCount() {
        // One request returns the counts for all three periods, so no type is passed here.
        presenter.getAppCount(PreferencesUtils.getStringValues(this, "classId"));
    }

    @Override
    public void successCount(AppCountEntity appCountEntity) {
        // A null entity leaves the cached counts and the header as they were.
        if (appCountEntity != null) {
            week = appCountEntity.getWeek();
            month = appCountEntity.getMouth();
            total = appCountEntity.getTotal();
            // The total of the picked tab is shown (the week at first); the others appear when
            // their tab is picked.
            tvNumber.setText(String.valueOf(type == 3 ? total : type == 2 ? month : week));
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getAppRank() {
        // This reads type at call time, so the tab handlers must set type before calling it.
        presenter.getAppRank(PreferencesUtils.getStringValues(this, "classId"), type);
    }

    @Override
    public void successRank(AppRankingListEntity appRankingListEntity) {
        // The adapter is cleared first, so a null, student-less or empty result shows an empty
        // list rather than the previous period's ranking.
        appRankingAdapter.clear();
        if (appRankingListEntity != null && appRankingListEntity.getStudents() != null && appRankingListEntity.getStudents().size() > 0) {
            appRankingAdapter.setList(appRankingListEntity.getStudents());
        }

    }

    @OnClick({R.id.ivLeft, R.id.btnWeek, R.id.btnMonth, R.id.btnAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnAll:
                // type is set before getAppRank so the request asks for the all-time ranking,
                // while the header shows the cached total at once.
                type = 3;
                getAppRank();
                // initText greys all three tabs, then the picked tab is set to green at size 16
                // instead of 14, so exactly one tab looks selected.
                initText();
                btnAll.setTextColor(Color.parseColor("#00a773"));
                btnAll.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point);
                tvTypeName.setText(R.string.user_app_all);
                tvNumber.setText(String.valueOf(total));
                break;
            case R.id.btnWeek:
                type = 1;
                getAppRank();
                initText();
                btnWeek.setTextColor(Color.parseColor("#00a773"));
                btnWeek.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnWeek, R.drawable.common_title_point);
                tvTypeName.setText(R.string.user_app_week);
                tvNumber.setText(String.valueOf(week));
                break;
            case R.id.btnMonth:
                type = 2;
                getAppRank();
                initText();
                btnMonth.setTextColor(Color.parseColor("#00a773"));
                btnMonth.setTextSize(16);
                TextDrawableUtils.getInstance(this).setDrawableBottom(btnMonth, R.drawable.common_title_point);
                tvTypeName.setText(R.string.user_app_month);
                tvNumber.setText(String.valueOf(month));
                break;
        }
    }

    /**
     * Resets every tab to the unselected look: grey text, size 14 and the normal underline
     * drawable.
     */
    private void initText() {
        btnWeek.setTextColor(Color.parseColor("#939393"));
        btnWeek.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnWeek, R.drawable.common_title_point_normal);

        btnMonth.setTextColor(Color.parseColor("#939393"));
        btnMonth.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnMonth, R.drawable.common_title_point_normal);

        btnAll.setTextColor(Color.parseColor("#939393"));
        btnAll.setTextSize(14);
        TextDrawableUtils.getInstance(this).setDrawableBottom(btnAll, R.drawable.common_title_point_normal);
    }

}
