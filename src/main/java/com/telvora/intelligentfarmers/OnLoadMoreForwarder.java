package com.telvora.intelligentfarmers;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnLoadMoreListener;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Forwards onLoadMore to the wrapped listener, and does nothing when built with null.
 */
final class OnLoadMoreForwarder implements OnLoadMoreListener {
    final OnRefreshLoadMoreListener listener;

    OnLoadMoreForwarder(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (listener != null) {
            listener.onLoadMore(layout);

        }
    }
}
