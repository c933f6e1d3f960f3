/*
 * Gives the current searchResults, unchanged, back to the result adapter. The tips view is shown
 * only when the list is empty; unlike SearchClearTask, the list is not emptied first.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.R;

/**
 * 延期执行刷新列表
 */
class SearchResultRefreshTask implements Runnable{
    private AcceptableOrderSearchActivity activity;

    SearchResultRefreshTask(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchResultAdapter.setItems(activity.searchResults);

        boolean empty=activity.searchResults.isEmpty();
        //无数据提示
        activity.findView(R.id.tips).setVisibility(empty?View.VISIBLE:View.GONE);
    }
}
