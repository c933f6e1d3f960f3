/*
 * Runnable that the service's poll task posts to its handler so that the floating window is
 * removed there, using the application context.
 */
package com.telvora.floatwindow;

class HideWindowTask implements Runnable {
    final FloatWindowService service;

    HideWindowTask(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FloatWindowView.hide(service.getApplicationContext());
    }
}
