package com.telvora.activity.find;

import app.dialog.ShareDialog;

/**
 * Stores the ShareButtonListener it is given; it declares no other members.
 */
class FindShareCallback implements ShareDialog.ShareCallback {

    final ShareButtonListener host;

    FindShareCallback(ShareButtonListener host) {
        this.host = host;
    }
}
