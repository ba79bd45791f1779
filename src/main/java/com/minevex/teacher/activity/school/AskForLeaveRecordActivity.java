/*
 * Presents leave records as two tabs, pending and approved, each backed by its own fragment.
 * business pairs each title with a fragment, hands the list to BaseTableActivity through setData,
 * then resizes the tab views with initIndicator. event relabels the pending tab with a count
 * whenever an event bus message of type RESH_LEAVE_BAR arrives.
 */
package com.minevex.teacher.activity.school;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.fragment.ApprovalPendingFragment;
import com.minevex.teacher.fragment.ApprovedFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseTableActivity;
import net.belrobex.library.entitys.TableEntity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.utils.DensityUtil;

public class AskForLeaveRecordActivity extends BaseTableActivity {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Titles are matched to fragments by index, so the first title goes with
     * ApprovalPendingFragment. The loop runs over titles.length and would throw if there were more
     * titles than fragments.
     */
    private String[] titles = {"待审批", "已审批"};

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.ask_for_leave_record);
    }

    @Override
    public void business() {
        super.business();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ApprovalPendingFragment());
        fragments.add(new ApprovedFragment());

        List<TableEntity> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TableEntity tableEntity = new TableEntity();
            tableEntity.setTitle(titles[i]);
            tableEntity.setContentFragment(fragments.get(i));
            list.add(tableEntity);
        }
        // setData comes before initIndicator, which only resizes the tab views present in the
        // strip when it runs.
        setData(list);

        //利用反射，动态更改标签的内间距和边距
        initIndicator();

    }


    @OnClick({R.id.ivLeft})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        if (eventBusEntity.getType() == EventBusConfig.RESH_LEAVE_BAR) {
            // The event object must be an Integer, because a null object would throw when unboxed
            // in the comparison below. Tab 0 is the pending tab: a count of 3 gives the
            // leave_pending string formatted with 3, while 0 or less restores the plain title used
            // in titles[0].
            Integer pendingCount = (Integer) eventBusEntity.getObject();

            TabLayout.Tab tabAt = tabBar.getTabAt(0);
            if (pendingCount > 0) {
                tabAt.setText(getString(R.string.leave_pending, pendingCount));
            } else {
                tabAt.setText("待审批");
            }
        }
    }

    public void initIndicator() {

        Class<?> tabLayout = tabBar.getClass();
        Field tabStrip;
        try {
            // Reads TabLayout's private mTabStrip field by name. If the field is absent from the
            // class of tabBar, the exception is caught and printed, and the tabs keep their
            // default sizes.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabBar);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Each tab gets a fixed 130dp width with weight 0, so it is not stretched. Start
                // and end margins of 20dp are added on API 17 and up, where those setters exist,
                // so two tabs take 2 × (130 + 40) = 340dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 130), LinearLayout.LayoutParams.MATCH_PARENT, 0);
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
