package com.telvora.activity.find;

import app.dialog.ShareDialog;

/**
 * Stores the ShowImagePopupListener it is given; it declares no other members.
 */
class PickerListenerHolder implements ShareDialog.ShareCallback {

    final ShowImagePopupListener host;

    PickerListenerHolder(ShowImagePopupListener host) {
        this.host = host;
    }
}
