/*
 * When run, asks ActivityStack.finishActivities to close the SelectionMachineActivity and
 * SelectionCropsActivity screens.
 */
package com.telvora.activity.order;

import com.telvora.activity.machine.SelectionCropsActivity;
import com.telvora.activity.machine.SelectionMachineActivity;
import com.telvora.intelligentfarmers.ActivityStack;

class CloseSelectionRunnable implements Runnable {
    final ReleaseOrderActivity activity;

    CloseSelectionRunnable(ReleaseOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both classes go in one call, and run reads nothing from the held activity.
        ActivityStack.finishActivities(SelectionMachineActivity.class, SelectionCropsActivity.class);
    }
};
