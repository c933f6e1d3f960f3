package com.telvora.intelligentfarmers;

/**
 * Built per layout by setupRefreshLayout, which also hands the same listener to a RefreshListener.
 */
final class OnRefreshForwarder implements com.hzy.common.smartrefresh.layout.e.c {
   final com.hzy.common.smartrefresh.layout.e.e listener;

   OnRefreshForwarder(com.hzy.common.smartrefresh.layout.e.e entry) {
      this.listener = entry;
   }

   // Forwards the callback to the wrapped listener, if any.
   @Override
   public void a(com.hzy.common.smartrefresh.layout.a.h layout) {
      if (this.listener != null) {
         this.listener.a(layout);
      }

   }
}
