package com.hzy.common.smartrefresh.layout.api;

import android.view.View;

import com.hzy.common.smartrefresh.layout.listener.OnLoadMoreListener;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout with a pull-down refresh header and a pull-up load-more footer around one content view.
 */
public interface RefreshLayout {

    /** The header view (a ClassicsHeader). */
    View getRefreshHeader();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** True after the last page: the footer says so and no further load-more starts. */
    void setNoMoreData(boolean noMoreData);

    /** Whether the header can be pulled down (default true). */
    void setRefreshEnabled(boolean enabled);

    /** Whether the footer can be pulled up (default false). */
    void setLoadMoreEnabled(boolean enabled);

    /** Whether load-more starts by itself once the content is scrolled to its end (default false). */
    void setAutoLoadMoreEnabled(boolean enabled);

    /** Whether load-more may start while the content is too short to scroll (default false). */
    void setLoadMoreWhenContentNotFull(boolean enabled);

    /** Ends a running refresh and hides the header. */
    void finishRefresh();

    /** Ends a running load-more and hides the footer. */
    void finishLoadMore();

    /** Shows the header as refreshing and calls the refresh listener. */
    void autoRefresh();
}
