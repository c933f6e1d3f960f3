/*
 * Opens MyCompayActivity from the release screen with a plain intent that carries no extras and
 * asks for no result.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

class CompanyOpenClick implements View.OnClickListener {
    final WorkFindReleaseActivity activity;

    CompanyOpenClick(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyCompayActivity.class);
        activity.startActivity(intent);
    }
}
