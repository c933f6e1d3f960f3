package com.telvora.activity.find;

import app.dialog.ShareDialog;

/**
 * Stores the PickerHost it is given; it declares no other members.
 */
class PickerListenerHolder implements ShareDialog.ShareCallback {

    final PickerHost host;

    PickerListenerHolder(PickerHost host) {
        this.host = host;
    }
}
