package com.hzy.common.smartrefresh.layout.listener;

/**
 * One listener for both the pull-down refresh and the load-more at the bottom.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
