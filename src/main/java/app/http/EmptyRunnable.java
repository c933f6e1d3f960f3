/*
 * A Runnable whose run method does nothing.
 */
package app.http;

final class EmptyRunnable implements Runnable {
    EmptyRunnable() {
    }

    @Override
    public void run() {
    }
}
