/*
 * Stand-in for the pull-to-refresh layout library (not served): the listener of TwinklingRefreshLayout, with empty
 * bodies so that a caller overrides only what it needs.
 */
package com.lcodecore.tkrefreshlayout;

/**
 * 刷新监听
 */
public abstract class RefreshListenerAdapter {

    /**
     * 开始刷新; 刷新完成后调用 {@link TwinklingRefreshLayout#finishRefreshing()}
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * 下拉松手后回弹中; fraction 为下拉距离 / 头部高度, 完全回到顶部时为 0
     */
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * 上拉松手后回弹中; fraction 为上拉距离 / 头部高度, 完全回到底部时为 0
     */
    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }
}
