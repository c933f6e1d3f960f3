/*
 * Runnable that RecommendListCallback posts 100 ms after a successful load; when it runs, it
 * pushes the farmer page's current recommendList into the grid adapter.
 */
package com.telvora.activity.mainpage;

class DelayedRefreshTask implements Runnable {
    final RecommendListCallback callback;
    DelayedRefreshTask(RecommendListCallback callback){
        this.callback = callback;
    }

    public void run() {
        callback.view.gridAdapter.setItems(callback.view.recommendList);
    }
}
