/*
 * Connects a pull-to-refresh list to a subclass adapter and one loadingData hook driven by the
 * page field. The first load, pull-down and pull-up all call loadingData. Only pull-down resets
 * page and empties the adapter first; moving on to the next page is left to the subclass.
 * stopRefreshView ends any refresh animation and, from the adapter's count, decides whether
 * loadView covers the list.
 */
package net.belrobex.library.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.widget.custom.LoadDataView;
import net.belrobex.pullrefresh.PullToRefreshBase;
import net.belrobex.pullrefresh.PullToRefreshListView;

import com.minevex.teacher.R;

/**
 * 类说明: 列表 Activity 基类
 * <p>
 * 布局 (默认 lib_activity_list, 子类自己的布局也要有) 中需要 id 为 pullListView 的 PullToRefreshListView
 * 和 id 为 loadView 的 LoadDataView. initView 中创建适配器 (getAdapter), business 中加载第一页 (loadingData);
 * 下拉时 page 回到 1 并清空后重新加载, 上拉时加载 page 页. 子类在拿到非空的一页后 page++,
 * 数据返回后调用 stopRefreshView 结束刷新.
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    protected PullToRefreshListView pullListView;

    protected LoadDataView loadView;

    protected BaseCommAdapter<T> baseCommAdapter;

    /**
     * 当前要加载的页码, 从 1 开始
     */
    protected int page = 1;

    @Override
    public int getLayoutResID() {
        return R.layout.lib_activity_list;
    }

    @Override
    public void initView() {
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        loadView = (LoadDataView) findViewById(R.id.loadView);
        // Stored once so the click handler, the pull-down clear and stopRefreshView all act on the
        // same adapter.
        baseCommAdapter = getAdapter();
        ListView listView = pullListView.getRefreshableView();
        listView.setAdapter(baseCommAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows, so those are subtracted; with one header, a tap
                // at position 3 becomes index 2.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                itemClick(baseCommAdapter.getItem(index), index);
            }
        });
        // The mode decides which pull gestures fire the listener; the default DISABLED fires none.
        pullListView.setMode(getListViewMode());
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Clearing before the reload stops page 1 from being appended to the old rows.
                baseCommAdapter.clear();
                loadingData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not changed here: the subclass must have raised it after the last
                // non-empty page, or the same page is fetched again.
                loadingData();
            }
        });
    }

    @Override
    public void business() {
        loadView.setVisibility(View.VISIBLE);
        loadView.loading();
        loadingData();
    }

    /**
     * 刷新模式, 默认不能刷新
     */
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    /**
     * 结束刷新; 列表为空时显示 loadView (空数据的图片和文字由子类设置)
     */
    public void stopRefreshView() {
        // This runs even when no pull gesture is active, such as after the first load started from
        // business.
        pullListView.onRefreshComplete();
        loadView.setVisibility(baseCommAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击列表项
     */
    public abstract void itemClick(Object obj, int position);

    /**
     * 加载第 page 页
     */
    public abstract void loadingData();

    /**
     * 列表适配器
     */
    public abstract BaseCommAdapter getAdapter();
}
