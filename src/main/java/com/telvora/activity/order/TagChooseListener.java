/*
 * Handles a tag picked in PriceSelectDialog on the order detail page. For status "4" it only
 * computes thankPrice locally and shows the price summary again. For any other status it submits
 * the computed price and tag name through addPrice, and TagSubmitCallback reloads the detail.
 */
package com.telvora.activity.order;

import app.dialog.PriceSelectDialog;
import app.http.ApiRequest;

import com.telvora.model.TagModel;

/**
 * 选择标签回调
 */
class TagChooseListener implements PriceSelectDialog.OnTagSelectedListener{

    OrderDetialActivity activity;
    private double amount;

    TagChooseListener(OrderDetialActivity activity, double amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onTagSelected(TagModel model) {
        if (activity.order.status.equals("4")){
            //状态为4时只在本地计算报价
            if (model!=null){
                // If model is null in this branch, nothing is computed or shown.
                activity.thankPrice= PriceSelectDialog.calculatePrice(amount+"",model);
                //显示任务报价
                activity.showPriceSummary(false);
            }
        }else{
            //异步提交保存标签
            ApiRequest request=ApiRequest.create(activity,new TagSubmitCallback(this));
            // The tag name sent is empty for a null model or 其他, and otherwise has the % removed,
            // e.g. 10% is sent as 10.
            request.addPrice(activity.order.taskId, PriceSelectDialog.calculatePrice(amount+"",model), model==null||model.tagName.equals("其他")?"":model.tagName.replace("%",""));
            request.executeAsync();
        }
    }
}
