package com.hzy.common.smartrefresh.layout.listener;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the footer up far enough at the end of the content.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
