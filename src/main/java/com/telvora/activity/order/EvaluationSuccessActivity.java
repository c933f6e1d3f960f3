/*
 * Confirmation screen shown after an evaluation; it sets the title and binds the bottom button to
 * EvaluationDoneClickListener, which closes this screen and the order detail screens and opens
 * MainActivity.
 */
package com.telvora.activity.order;

import android.os.Bundle;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

public class EvaluationSuccessActivity extends BaseActivity {

	private void initViews() {
		setTitle("评价成功", true);

		findViewById(R.id.bottom_btn).setOnClickListener(new EvaluationDoneClickListener(EvaluationSuccessActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_success);

		initViews();
	}
}
