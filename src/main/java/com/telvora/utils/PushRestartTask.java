/*
 * Starts a new thread that runs PushToggleTask, so the push calls run off the thread that posted
 * this task.
 */
package com.telvora.utils;

final class PushRestartTask implements Runnable {
    @Override
    public void run() {
        new Thread(new PushToggleTask(this)).start();
    }
}
