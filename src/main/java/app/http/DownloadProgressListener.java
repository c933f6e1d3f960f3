/*
 * Forwards DownloadTask events to the dialog held by the click listener that started the download:
 * a failure restores the button, progress advances it, and success closes the dialog.
 */
package app.http;

class DownloadProgressListener implements DownloadTask.DownloadListener {
    final DownloadClickListener owner;

    DownloadProgressListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.dialog.resetButton();
    }

    @Override
    public void onProgress(int progress) {
        owner.dialog.setProgress(progress);

    }

    @Override
    public void onSuccess() {
        owner.dialog.cancel();

    }
}
