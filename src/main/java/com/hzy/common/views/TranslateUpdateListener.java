/*
 * Writes each animated value into the translateFloats slot chosen by index, then asks for a redraw
 * through postInvalidate, which works from any thread. Each animator gets its own listener and
 * slot.
 */
package com.hzy.common.views;

import android.animation.ValueAnimator;

class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int index;
    final DownloadProgressButton button;

    TranslateUpdateListener(DownloadProgressButton downloadProgressButton, int index) {
        this.button = downloadProgressButton;
        this.index = index;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.button.translateFloats[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.button.postInvalidate();
    }
}
