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
    public void onProgress(int result) {
        owner.dialog.setProgress(result);

    }

    @Override
    public void onSuccess() {
        owner.dialog.cancel();

    }
}
