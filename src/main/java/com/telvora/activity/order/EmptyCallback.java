/*
 * Result callback whose onResult does nothing; it only keeps a reference to the owning click
 * handler.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class EmptyCallback implements BaseActivity.ResultCallback {
    final MachinerPhoneCallClick owner;

    EmptyCallback(MachinerPhoneCallClick owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
    }
}
