/*
 * Same paged pull-to-refresh flow as BaseListFragment, but for a RecyclerView. initView takes its
 * layout manager and adapter from the subclass, and refresh is always enabled in both directions.
 * There is no default layout, so the subclass supplies getLayoutResID with the recyclerView and
 * loadView ids. loadingData reads page and ends with stopRefreshView, which switches the empty
 * state on the adapter's item count.
 */
package net.belrobex.library.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.belrobex.library.adapter.BaseCommonRecyclerAdapter;
import net.belrobex.library.widget.custom.LoadDataView;
import net.belrobex.pullrefresh.PullToRefreshBase;
import net.belrobex.pullrefresh.PullToRefreshRecyclerView;

import com.minevex.teacher.R;

/**
 * 类说明: RecyclerView 列表 Fragment 基类
 * <p>
 * 子类的布局中需要 id 为 recyclerView 的 PullToRefreshRecyclerView 和 id 为 loadView 的 LoadDataView.
 * initView 中创建适配器 (getAdapter) 和布局管理器 (getLayoutManager), business 中加载第一页 (loadingData);
 * 下拉时 page 回到 1 并清空后重新加载, 上拉时加载 page 页. 数据返回后调用 stopRefreshView 结束刷新.
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {

    protected PullToRefreshRecyclerView recyclerView;

    protected LoadDataView loadView;

    protected BaseCommonRecyclerAdapter baseCommonRecyclerAdapter;

    /**
     * 当前要加载的页码, 从 1 开始
     */
    protected int page = 1;

    @Override
    public void initView(View rootView) {
        recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        loadView = (LoadDataView) rootView.findViewById(R.id.loadView);
        baseCommonRecyclerAdapter = getAdapter();
        RecyclerView view = recyclerView.getRefreshableView();
        // A RecyclerView shows nothing without a layout manager, so it is set before the adapter.
        view.setLayoutManager(getLayoutManager());
        view.setAdapter(baseCommonRecyclerAdapter);
        // Both directions are enabled unconditionally; a subclass that wants a different mode has
        // to set it after initView.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting the page and clearing the adapter before loading makes a pull-down
                // replace the list with page 1.
                page = 1;
                baseCommonRecyclerAdapter.clear();
                loadingData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Uses the current page as left by the subclass after its previous load.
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
     * 结束刷新; 列表为空时显示 loadView (空数据的图片和文字由子类设置)
     */
    public void stopRefreshView() {
        recyclerView.onRefreshComplete();
        // getItemCount is read after the new data arrives; zero items keeps the loadView visible
        // as the empty state.
        loadView.setVisibility(baseCommonRecyclerAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载第 page 页
     */
    public abstract void loadingData();

    /**
     * 列表适配器
     */
    public abstract BaseCommonRecyclerAdapter getAdapter();

    /**
     * 列表的布局管理器
     */
    public abstract LinearLayoutManager getLayoutManager();
}
