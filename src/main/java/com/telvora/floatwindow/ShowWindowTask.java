/*
 * Runnable that the service's poll task posts to its handler so that the floating window is
 * created and added there, using the application context.
 */
package com.telvora.floatwindow;

class ShowWindowTask implements Runnable {
    final FloatWindowService service;

    ShowWindowTask(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FloatWindowView.show(service.getApplicationContext());
    }
}
