package com.telvora.activity.machine;

import android.app.Activity;

class ResultDispatchTask implements Runnable {
    final ActivityResultTask task;

    ResultDispatchTask(ActivityResultTask task){
        this.task = task;
    }

    @Override
    public void run(){
        // Only request codes whose decimal text ends in "10", such as 110 or 1010, reach the photo
        // helper, always reported as RESULT_OK.
        if (task.activity.photoHelper != null && (task.requestCode + "").endsWith("10")) {
            task.activity.photoHelper.onActivityResult(task.requestCode, Activity.RESULT_OK, task.data);
        }
    }
}
