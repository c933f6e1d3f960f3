/*
 * Stores each animated float into the slot of the button's scaleFloats array chosen by index, then
 * requests a redraw. One listener per slot lets several animators run side by side.
 */
package com.hzy.common.views;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int index;
    final DownloadProgressButton button;

    ScaleUpdateListener(DownloadProgressButton downloadProgressButton, int index) {
        this.button = downloadProgressButton;
        this.index = index;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.button.scaleFloats[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.button.postInvalidate();
    }
}
