/*
 * Shows one month's attendance as two tabs. One fragment covers students who did not come and one
 * covers full attendance, and both are built from the same time string. The time arrives as an
 * intent extra set by startActivity. initView reads it for the title, and business reuses it for
 * the fragments, so initView must run first. After setData hands the tabs to the base activity,
 * initIndicator resizes each tab through reflection.
 */
package com.minevex.teacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.fragment.AllComeFragment;
import com.minevex.teacher.fragment.NoComeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseTableActivity;
import net.belrobex.library.entitys.TableEntity;
import net.belrobex.library.utils.DensityUtil;
import net.belrobex.library.utils.TimeUtils;

/**
 * [class describe：婴儿 每月考勤]
 */
public class InfantMonthAttendanceActivity extends BaseTableActivity {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The order must match fragmentList in business: title 0 pairs with NoComeFragment and title 1
     * with AllComeFragment.
     */
    private String[] titles = {"未到校", "全勤"};
    private static final String TIME = "time";
    private String time;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        // This is null when the activity was started without the TIME extra rather than through
        // startActivity.
        time=getIntent().getStringExtra(TIME);
        // The time is read with the yyyy-MM-dd pattern and reformatted with M to fill the month
        // slot of the title string.
        tvTitle.setText(getString(R.string.month_attendance_title, TimeUtils.formatDate(time, "yyyy-MM-dd", "M")));
    }

    @Override
    public void business() {
        super.business();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(NoComeFragment.newInstance(time));
        fragmentList.add(AllComeFragment.newInstance(time));
        List<TableEntity> entitys = new ArrayList<>();
        TableEntity tableEntity;
        // The loop follows titles, so adding a title without a matching fragment makes
        // fragmentList.get throw.
        for (int i = 0; i < titles.length; i++) {
            tableEntity = new TableEntity();
            tableEntity.setTitle(titles[i]);
            tableEntity.setContentFragment(fragmentList.get(i));
            entitys.add(tableEntity);
        }
        setData(entitys);
        initIndicator();
    }
    public static void startActivity(Context context ,String time){
        Intent intent = new Intent(context, InfantMonthAttendanceActivity.class);
        intent.putExtra(TIME,time);
        context.startActivity(intent);
    }
    @OnClick(R.id.ivLeft)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    public void initIndicator() {
        Class cl = tabBar.getClass();
        try {
            // Reads the tab bar's private mTabStrip field. If the class has no such field, or the
            // field is not a LinearLayout, the catch below prints the exception and the tabs keep
            // their default sizes.
            Field field = cl.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout lyout = (LinearLayout) field.get(tabBar);
            for (int i = 0; i < lyout.getChildCount(); i++) {
                View child = lyout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Each tab gets a fixed 130dp width, weight 0 and full height. With 20dp margins
                // on both sides, each tab takes 170dp of strip width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(this, 130), ViewGroup.LayoutParams.MATCH_PARENT, 0);
                // setMarginStart and setMarginEnd exist only from API 17, so older devices get the
                // 130dp width with no margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtil.dip2px(this, 20));
                    params.setMarginEnd(DensityUtil.dip2px(this, 20));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
