/*
 * Empties the shared searchResults list, gives it back to the result adapter, and updates the
 * no-data tips view.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.R;

/**
 * 清空搜索结果
 */
class SearchClearTask implements Runnable{
    private AcceptableOrderSearchActivity activity;

    SearchClearTask(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchResults.clear();
        activity.searchResultAdapter.setItems(activity.searchResults);

        // Right after clear this is always true, so the tips view always becomes visible.
        boolean empty=activity.searchResults.isEmpty();
        //无数据提示
        activity.findView(R.id.tips).setVisibility(empty?View.VISIBLE:View.GONE);
    }
}
