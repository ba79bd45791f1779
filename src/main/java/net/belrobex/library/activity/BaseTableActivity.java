/*
 * Base for screens whose layout holds a TabLayout above a ViewPager. initView binds both views,
 * and a subclass then passes a list of TableEntity to setData. setData installs a pager adapter
 * that reads that list by position and links the tab bar to the pager, so each entry becomes one
 * tab and one page.
 */
package net.belrobex.library.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import net.belrobex.library.entitys.TableEntity;

import java.util.ArrayList;
import java.util.List;

import com.minevex.teacher.R;

/**
 * 类说明: 标签页 Activity 基类; 布局 lib_activity_table (标题栏 + 标签栏 tabBar + 页面 viewPager),
 * 子类在 business 中用 setData 设置标签和页面
 */
public abstract class BaseTableActivity extends BaseActivity {

    protected TabLayout tabBar;

    protected ViewPager viewPager;

    /**
     * Holds the entries the adapter reads by position; setData replaces its contents before it
     * installs the adapter.
     */
    private List<TableEntity> tableList = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.lib_activity_table;
    }

    @Override
    public void initView() {
        tabBar = (TabLayout) findViewById(R.id.tabBar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void business() {
    }

    /**
     * 每项一个标签和一个页面; 返回时标签已经建好
     */
    public void setData(List<TableEntity> list) {
        tableList.clear();
        tableList.addAll(list);
        // initView must have run first, since viewPager and tabBar are null before it. Pages come
        // from each entry's getContentFragment and tab titles from getTitle.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tableList.get(position).getContentFragment();
            }

            @Override
            public int getCount() {
                return tableList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tableList.get(position).getTitle();
            }
        });
        tabBar.setupWithViewPager(viewPager);
    }
}
