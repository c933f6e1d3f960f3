/*
 * A green rounded button drawn wholly in onDraw from state, progress and currentText; TextView's
 * own text drawing is never called. setProgressText sets toProgress and starts a 500 ms animator
 * whose update listener is handed this view, while onDraw fills the bar from progress. Entering
 * STATE_FINISHED starts six endlessly repeating animators whose listeners get this view and a dot
 * index; any other state, or detaching, cancels them. SavedState parcels progress, state and text,
 * and restoring re-applies the state through setState.
 */
package com.hzy.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded button that shows its text (state 0), a download progress bar filling from the left
 * with the percentage (state 1), or a full button with three pulsing dots after the text
 * (state 3, download finished).
 */
public class DownloadProgressButton extends TextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    /**
     * Any state other than 1 draws the full button, and only exactly 3 adds the dots.
     */
    public static final int STATE_FINISHED = 3;
    private static final int COLOR = 0xFF4CAF50;
    private static final int BACK_COLOR = 0xFFE8F5E9;

    /**
     * progress is the drawn fill in percent (0-100); toProgress is the target most recently passed
     * to setProgressText.
     */
    float progress;
    float toProgress;
    /**
     * Per-dot radius multipliers and vertical offsets, indexed 0-2 from left to right. Scales
     * start at 1, so dots drawn before any animation update appear at full size.
     */
    final float[] scaleFloats = {1f, 1f, 1f};
    final float[] translateFloats = new float[3];

    private int state = STATE_NORMAL;
    private CharSequence currentText = "";
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Dot radius in pixels, for example 7.5 px at density 3.
     */
    private final float dotRadius;
    private ValueAnimator progressAnimator;
    private final List<ValueAnimator> dotAnimators = new ArrayList<ValueAnimator>();

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = 2.5f * getResources().getDisplayMetrics().density;
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Copies the text set in XML so that state 0 shows it, since onDraw only ever draws
        // currentText.
        currentText = getText();
        setClickable(true);
    }

    public void setCurrentText(CharSequence text) {
        currentText = text;
        invalidate();
    }

    public void setState(int state) {
        // Returning early on an unchanged state stops the dot animators from restarting and leaves
        // progress as it is.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Only a return to normal zeroes the bar. Switching to finished keeps progress, which a
        // later return to downloading would show again.
        if (state == STATE_NORMAL) {
            progress = 0;
            toProgress = 0;
        }
        if (state == STATE_FINISHED) {
            startDots();
        } else {
            stopDots();
        }
        invalidate();
    }

    /** Shows text followed by the percentage, and moves the bar smoothly to that progress (0-100). */
    public void setProgressText(String text, float progress) {
        // Clamped to 0-100, then truncated for the text: ("", 42.7f) shows "42%", and 130 becomes
        // 100 with "100%".
        float value = Math.max(0, Math.min(100, progress));
        currentText = text + (int) value + "%";
        toProgress = value;
        // Cancelling the running animator first leaves a single animator driving the bar.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
    }

    private void startDots() {
        // Clearing first keeps repeated starts from stacking animators in dotAnimators.
        stopDots();
        for (int i = 0; i < 3; i++) {
            ValueAnimator scale = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scale.addUpdateListener(new ScaleUpdateListener(this, i));
            // Lifts a dot by two radii and brings it back within each cycle.
            ValueAnimator translate = ValueAnimator.ofFloat(0f, -2 * dotRadius, 0f);
            translate.addUpdateListener(new TranslateUpdateListener(this, i));
            for (ValueAnimator animator : new ValueAnimator[]{scale, translate}) {
                animator.setDuration(750);
                // Start delays of 0, 120 and 240 ms make the three dots pulse one after another.
                // Each dot adds two animators, six in all.
                animator.setStartDelay(120 * i);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
                dotAnimators.add(animator);
            }
        }
    }

    private void stopDots() {
        for (ValueAnimator animator : dotAnimators) {
            animator.cancel();
        }
        dotAnimators.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        // These animators repeat forever, so they would keep running after the view leaves the
        // window.
        stopDots();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // Baseline that centers the text vertically: with height 100, ascent -30 and descent 8,
        // the result is 50 - (-22)/2 = 61.
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        String text = currentText == null ? "" : currentText.toString();
        if (state == STATE_DOWNLOADING) {
            fillPaint.setColor(BACK_COLOR);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            // Right edge of the filled part, for example width 200 at progress 25 gives 50.
            float right = getWidth() * progress / 100f;
            canvas.save();
            // Clips a full rounded rectangle rather than drawing a shorter one, so the fill keeps
            // the button's rounded left end and is cut straight at its right edge.
            canvas.clipRect(0, 0, right, getHeight());
            fillPaint.setColor(COLOR);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            canvas.restore();
            // The text is green over the empty part and white over the filled part.
            textPaint.setColor(COLOR);
            canvas.drawText(text, getWidth() / 2f, textY, textPaint);
            canvas.save();
            canvas.clipRect(0, 0, right, getHeight());
            textPaint.setColor(0xFFFFFFFF);
            canvas.drawText(text, getWidth() / 2f, textY, textPaint);
            canvas.restore();
            return;
        }
        fillPaint.setColor(COLOR);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        textPaint.setColor(0xFFFFFFFF);
        canvas.drawText(text, getWidth() / 2f, textY, textPaint);
        if (state == STATE_FINISHED) {
            fillPaint.setColor(0xFFFFFFFF);
            // The first dot sits three radii past the right end of the centered text, and the next
            // dots follow three radii apart.
            float x = getWidth() / 2f + textPaint.measureText(text) / 2 + dotRadius * 3;
            for (int i = 0; i < 3; i++) {
                canvas.drawCircle(x + i * dotRadius * 3, getHeight() / 2f + translateFloats[i],
                        dotRadius * scaleFloats[i], fillPaint);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Progress is saved as an int, so 42.7 comes back as 42.
        return new SavedState(super.onSaveInstanceState(), (int) progress, state,
                currentText == null ? "" : currentText.toString());
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState saved = (SavedState) parcelable;
        super.onRestoreInstanceState(saved.getSuperState());
        progress = saved.progress;
        toProgress = saved.progress;
        currentText = saved.currentText;
        // Runs after the fields are restored, so a restored finished state starts its dots. A
        // restored normal state on a fresh view equals the default and returns early, which keeps
        // the restored text.
        setState(saved.state);
    }

    /** Progress, state and text kept across a re-creation of the view. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        private final int progress;
        private final int state;
        private final String currentText;

        SavedState(Parcelable superState, int progress, int state, String currentText) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.currentText = currentText;
        }

        /**
         * Reads in the same order that writeToParcel writes: progress, state, text.
         */
        SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            currentText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(state);
            out.writeString(currentText);
        }
    }
}
