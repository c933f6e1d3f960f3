/*
 * Runs the address search of AcceptableOrderSearchActivity as the text changes. Empty text
 * switches back to the saved-record list. Any other text clears old results, shows the search
 * layout with its loading view, and starts an asynchronous input-tips query whose results go to
 * the activity as InputtipsListener.
 */
package com.telvora.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.telvora.intelligentfarmers.R;

/**
 * 搜索监听器
 */
class SearchTextWatcher implements TextWatcher{
    private AcceptableOrderSearchActivity activity;

    SearchTextWatcher(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This branch runs when the last character is deleted. The search layout is hidden but its
        // results are not cleared here.
        if(s.length()<=0){
            activity.findView(R.id.common_list_layout).setVisibility(View.VISIBLE);
            activity.findView(R.id.common_list_search_layout).setVisibility(View.GONE);
            if(!activity.recordList.isEmpty()){
                activity.findView(R.id.common_list_layout).setVisibility(View.VISIBLE);
            }
        }else{
            // Old results are dropped before each query so they do not appear under the new text.
            activity.searchResults.clear();
            activity.searchResultAdapter.setItems(activity.searchResults);

            activity.findView(R.id.common_list_layout).setVisibility(View.GONE);
            activity.findView(R.id.common_list_search_layout).setVisibility(View.VISIBLE);
            //显示刷新状态
            activity.findView(R.id.loading).setVisibility(View.VISIBLE);

            //执行查询
            InputtipsQuery inputtipsQuery = new InputtipsQuery(s.toString(), activity.areaText.getText().toString());
            // The area label's text is used as the query city, and setCityLimit(true) keeps the
            // tips within that city.
            inputtipsQuery.setCityLimit(true);
            Inputtips inputTips=new Inputtips(activity,inputtipsQuery);
            inputTips.setInputtipsListener(activity);
            // A new request is started on every text change.
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
