package com.hzy.common.smartrefresh.layout.listener;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the header down far enough, or autoRefresh starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
