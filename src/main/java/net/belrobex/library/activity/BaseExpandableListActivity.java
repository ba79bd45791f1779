/*
 * Builds an expandable list screen on BaseActivity's initView and business hooks. Group and child
 * clicks are resolved to the adapter's objects by position before the subclass hooks receive them.
 * The loading view stays up from the first load until stopRefreshView finds at least one group.
 */
package net.belrobex.library.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

import net.belrobex.library.adapter.BaseCommExpandableListAdapter;
import net.belrobex.library.widget.custom.LoadDataView;

import com.minevex.teacher.R;

/**
 * 类说明: 可展开列表 Activity 基类
 * <p>
 * 子类的布局中需要 id 为 expandableListView 的 ExpandableListView 和 id 为 loadView 的 LoadDataView.
 * initView 中创建适配器 (getAdapter), business 中加载数据 (loadingData), 数据返回后调用 stopRefreshView.
 */
public abstract class BaseExpandableListActivity extends BaseActivity {

    protected ExpandableListView expandableListView;

    protected LoadDataView loadView;

    /**
     * Created once in initView from getAdapter. Click handling and stopRefreshView read this
     * instance, so the subclass must fill it rather than replace it.
     */
    protected BaseCommExpandableListAdapter baseCommExpandableListAdapter;

    @Override
    public void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        loadView = (LoadDataView) findViewById(R.id.loadView);
        baseCommExpandableListAdapter = getAdapter();
        expandableListView.setGroupIndicator(getGroupIndicator());
        expandableListView.setAdapter(baseCommExpandableListAdapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The group object is fetched from the adapter by position before the hook runs.
                onGroupItemClick(baseCommExpandableListAdapter.getGroup(groupPosition), groupPosition);
                // 返回 false: 仍由列表展开/收起分组
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                onChildItemClick(baseCommExpandableListAdapter.getChild(groupPosition, childPosition), groupPosition, childPosition);
                // Returning true marks the child click as handled, so the list does no further
                // default processing.
                return true;
            }
        });
    }

    @Override
    public void business() {
        // loadView starts visible in its loading state and stays until stopRefreshView finds
        // groups.
        loadView.setVisibility(View.VISIBLE);
        loadView.loading();
        loadingData();
    }

    /**
     * 结束加载; 没有分组时显示 loadView (空数据的图片和文字由子类设置)
     */
    public void stopRefreshView() {
        // For example, an empty result with 0 groups keeps loadView visible, while 3 groups hide
        // it.
        loadView.setVisibility(baseCommExpandableListAdapter.getGroupCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载数据
     */
    public abstract void loadingData();

    /**
     * 分组的展开指示图标, 可为 null (不显示)
     */
    public abstract Drawable getGroupIndicator();

    /**
     * 点击子项
     */
    public abstract void onChildItemClick(Object child, int groupPosition, int childPosition);

    /**
     * 点击分组
     */
    public abstract void onGroupItemClick(Object group, int groupPosition);

    /**
     * 列表适配器
     */
    public abstract BaseCommExpandableListAdapter getAdapter();
}
