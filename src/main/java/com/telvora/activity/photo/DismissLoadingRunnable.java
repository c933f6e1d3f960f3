package com.telvora.activity.photo;

/**
 * Posted by ImageDecodeRunnable when its work ends. It closes and clears the picker's loading
 * dialog, then reports imagePath and the success flag to onResult.
 */
class DismissLoadingRunnable implements Runnable {
    final ImageDecodeRunnable task;

    final boolean success;

    DismissLoadingRunnable(ImageDecodeRunnable task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        // The null check covers the case where no dialog is held.
        if (task.picker.loadingDialog != null) {
            task.picker.loadingDialog.cancel();

            task.picker.loadingDialog = null;
        }

        task.picker.onResult(task.picker.imagePath, success);
    }
}
