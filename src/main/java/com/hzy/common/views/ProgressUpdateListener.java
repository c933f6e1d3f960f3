/*
 * Moves the button's drawn progress toward its target progress on each animation frame, then
 * redraws the button.
 */
package com.hzy.common.views;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DownloadProgressButton button;

    ProgressUpdateListener(DownloadProgressButton downloadProgressButton) {
        this.button = downloadProgressButton;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Each frame closes the animated fraction of the remaining gap. For example, progress 20,
        // target 80 and fraction 0.5 give 50.
        this.button.progress = (this.button.toProgress - this.button.progress) * floatValue + this.button.progress;
        this.button.invalidate();
    }
}
