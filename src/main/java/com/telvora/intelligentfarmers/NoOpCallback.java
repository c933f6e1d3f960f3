/*
 * Result callback that does nothing; passing it means no follow-up action after the result.
 */
package com.telvora.intelligentfarmers;

class NoOpCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;

    NoOpCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object content) {
    }
}
