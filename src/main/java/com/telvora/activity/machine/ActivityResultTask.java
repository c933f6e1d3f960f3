package com.telvora.activity.machine;

import android.content.Intent;

class ActivityResultTask implements Runnable{
    final AddMyMachineSetpTwoActivity activity;

    final int requestCode;
    final Intent data;

    ActivityResultTask(AddMyMachineSetpTwoActivity activity, int requestCode, Intent data){
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    public void run(){
        // Dispatch runs on a new background thread, so run() returns before the photo helper sees
        // the result.
        new Thread(new ResultDispatchTask(this)).start();
    }
}
