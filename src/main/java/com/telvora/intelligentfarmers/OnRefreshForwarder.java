package com.telvora.intelligentfarmers;

/**
 * Built per layout by setupRefreshLayout, which also hands the same listener to an
 * OnLoadMoreForwarder.
 */
final class OnRefreshForwarder implements com.hzy.common.smartrefresh.layout.listener.OnRefreshListener {
   final com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener listener;

   OnRefreshForwarder(com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener listener) {
      this.listener = listener;

   }

   // Forwards the callback to the wrapped listener, if any.
   @Override
   public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout layout) {
      if (this.listener != null) {
         this.listener.onRefresh(layout);
      }

   }
}
