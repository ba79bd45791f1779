/*
 * Lets the user choose which home-page modules are shown. business loads every stored module into
 * the grid adapter, and a tap toggles a module's isDelete flag in memory between 0 and -1,
 * refusing to flip the last one at 0. Confirm writes each entity back through HomeModuleHelper on
 * a worker thread. On the UI thread it then posts RESH_HOME_MODULE, hides the progress and closes;
 * back closes without saving.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.HomeModuleAllAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.db.HomeModuleHelper;
import com.minevex.teacher.entitys.HomeModuleEntity;

import java.util.List;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 首页模块选择
 *
 */

public class HomeModuleAllActivity extends BaseActivity {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.selectAll)
    GridView selectAll;

    private HomeModuleAllAdapter homeModuleAllAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home_module_all;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.confirm);
        tvTitle.setText(R.string.all_home_module);
        homeModuleAllAdapter = new HomeModuleAllAdapter(this);
        selectAll.setAdapter(homeModuleAllAdapter);
    }

    @Override
    public void business() {
        final List<HomeModuleEntity> homeModuleEntities = HomeModuleHelper.getInstance(this).findAll(this);
        homeModuleAllAdapter.setList(homeModuleEntities);
        homeModuleAllAdapter.setOnItemListener(new HomeModuleAllAdapter.onItemListener() {
            @Override
            public void onSelect(int position) {
                HomeModuleEntity moduleEntity = homeModuleAllAdapter.getItem(position);
                // Any value other than 0 is switched back to 0.
                if (moduleEntity.getIsDelete() == 0) {
                    List<HomeModuleEntity> list = homeModuleAllAdapter.getListData();
                    int number = 0;
                    // The count includes the tapped module. With two modules at 0, tapping one
                    // gives number 2 and it becomes -1; tapping the other then gives number 1 and
                    // only the toast appears.
                    for (HomeModuleEntity entity : list) {
                        if (entity.getIsDelete() == 0) {
                            number++;
                        }
                    }
                    //至少要保留一个默认显示
                    if (number > 1)
                        moduleEntity.setIsDelete(-1);
                    else
                        ToastUtils.showToast(getString(R.string.default_number));

                } else {
                    moduleEntity.setIsDelete(0);
                }
                // Redraws the grid so the toggle is visible; nothing is saved until confirm.
                homeModuleAllAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.tvRight, R.id.ivLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Held in a final local so the worker thread can read it.
                final List<HomeModuleEntity> listData = homeModuleAllAdapter.getListData();
                showProgress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (HomeModuleEntity homeModuleEntity : listData) {
                            // Database writes run off the UI thread, one updateType per module,
                            // while the progress indicator is shown.
                            HomeModuleHelper.getInstance(HomeModuleAllActivity.this).updateType(homeModuleEntity);
                        }
                        // Posting the event, hiding the progress and finishing touch the UI, so
                        // they run back on the main thread, after every update has finished.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_HOME_MODULE);
                                hideProgress();
                                finish();
                            }
                        });
                    }
                }).start();
                break;
        }
    }
}
