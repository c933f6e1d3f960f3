/*
 * Opens the discount picker only when there is a non-zero total. The total text, such as "¥120",
 * is stripped to "120" and parsed, and a zero total shows a toast instead. Options are loaded on
 * first use and reused after that.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.utils.CommonUtils;

class ReleaseOrderDiscountClick implements View.OnClickListener {
	final ReleaseOrderActivity activity;
	
	ReleaseOrderDiscountClick(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String t = activity.totalPriceText.getText().toString().replace("¥", "");
		double total = CommonUtils.toDoubleSafe(t);
		if (total == 0) {
			CommonUtils.showToastDelayed("请输入作业亩数");
			return;
		}
		if (activity.discountOptions.isEmpty()) {
			activity.loadDiscountOptions();
		} else {
			activity.showDiscountDialog();
		}
	}
}
