package com.telvora.intelligentfarmers;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnLoadMoreListener;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Forwards b to the wrapped entry, and does nothing when built with null.
 */
final class RefreshListener implements OnLoadMoreListener {
    final OnRefreshLoadMoreListener smartRefreshEntry;

    RefreshListener(OnRefreshLoadMoreListener entry) {
        smartRefreshEntry = entry;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (smartRefreshEntry != null) {
            smartRefreshEntry.onLoadMore(layout);
        }
    }
}
