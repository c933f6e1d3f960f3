/*
 * Closes SelectionMachineActivity; setupGrid attaches it to the right button only outside
 * release-order mode.
 */
package com.telvora.activity.machine;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SelectionMachineActivity activity;

	FinishClickListener(SelectionMachineActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
