/*
 * Opens the machine selection screen with type 1 once the certification prompt reports a result,
 * without reading the result object.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;

import com.telvora.activity.machine.SelectionMachineActivity;
import com.telvora.intelligentfarmers.BaseActivity;

class OpenMachineSelectCallback implements BaseActivity.ResultCallback {
    final  CertifyClickCallback host;

    OpenMachineSelectCallback(CertifyClickCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(Object result) {
        // The activity is reached through two host links: first the CertifyClickCallback, then its
        // tab listener.
        Intent intent = new Intent(host.host.activity, SelectionMachineActivity.class);
        intent.putExtra("type", 1);
        host.host.activity.startActivity(intent);
    }

}
