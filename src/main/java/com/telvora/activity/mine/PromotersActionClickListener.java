/*
 * Forwards a tap on its view to the promoters screen's submitPromoter method and keeps no state of
 * its own.
 */
package com.telvora.activity.mine;

import android.view.View;

class PromotersActionClickListener implements View.OnClickListener {
    final MyPromotersActivity activity;

    PromotersActionClickListener(MyPromotersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitPromoter();
    }
}
