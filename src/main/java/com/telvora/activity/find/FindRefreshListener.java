package com.telvora.activity.find;

 /**
  * Pull and load-more hooks for FindListActivity.
  */
 class FindRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {
        final FindListActivity activity;
        FindRefreshListener(FindListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(com.hzy.common.smartrefresh.layout.a.h refreshlayout) {
            // Resets to the first page so FindListCallback clears the old rows.
            activity.pageIndex = 1;
            activity.loadFindPage();
        }

        @Override
        public void b(com.hzy.common.smartrefresh.layout.a.h refreshlayout) {
            // Loads whatever page pageIndex already points to.
            activity.loadFindPage();
        }
    }
