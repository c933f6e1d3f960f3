/*
 * Draws five stars, each as tall as the content height, placed 1.25 star sizes apart. Each star is
 * drawn in grey, then drawn again in gold clipped to the fraction of the mark that falls on that
 * star. setStarMark rounds, clamps and notifies for both callers and touches, so each change
 * passes through the same rules. onMeasure derives the width from the height so that five stars
 * and four quarter-star gaps fit.
 */
package com.hzy.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5 (parts of a star are filled for fractions).
 * When clickable, touching or dragging along the row sets the mark.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;

    /** Told each time the mark changes. */
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int defaultSize;
    /**
     * Starts at 0, even when minMark is higher, until setStarMark is first called.
     */
    private float starMark;
    private int minMark;
    private boolean integerMark;
    private boolean canClick = true;
    private OnStarChangeListener listener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = (int) (20 * getResources().getDisplayMetrics().density);
        fullPaint.setColor(0xFFFFB400);
        emptyPaint.setColor(0xFFDDDDDD);
    }

    public void setStarMark(float mark) {
        if (integerMark) {
            // Rounds up, so 2.1 becomes 3.
            mark = (float) Math.ceil(mark);
        }
        // With minMark 1, a mark of 0.3 becomes 1 and a mark of 7 becomes 5. The listener is
        // called even when the value has not changed.
        starMark = Math.max(minMark, Math.min(STAR_COUNT, mark));
        invalidate();
        if (listener != null) {
            listener.onStarChange(starMark);
        }
    }

    public float getStarMark() {
        return starMark;
    }

    /**
     * Takes effect only on the next setStarMark; the current mark is not clamped again.
     */
    public void setMinMark(int minMark) {
        this.minMark = minMark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    private int starSize() {
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0, so the default size of 20 dp is used.
        return size > 0 ? size : defaultSize;
    }

    private float step() {
        // Adds a gap of a quarter star after each star.
        return starSize() * 1.25f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height mode other than EXACTLY, including AT_MOST, uses the default size.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : defaultSize;
        // Five stars at 1.25 sizes each, less the trailing quarter gap, make 6 sizes: 120 px for a
        // 20 px star, plus padding.
        int width = (int) (size * (STAR_COUNT * 1.25f - 0.25f)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * step();
            // For a mark of 3.4, stars 0 to 2 fill completely, star 3 fills 0.4 of its width and
            // star 4 stays empty.
            float filled = Math.max(0, Math.min(1, starMark - i));
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            if (filled > 0) {
                // Clips in the translated coordinates, so only the left part of this star's box is
                // filled.
                canvas.clipRect(0, 0, size * filled, size);
                canvas.drawPath(star, fullPaint);
            }
            canvas.restore();
        }
    }

    private void buildStar(int size) {
        star.reset();
        float r = size / 2f;
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points, 36 degrees apart, alternate between the outer radius and a 0.4 inner
            // radius, starting straight up at -90 degrees.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClick) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX() - getPaddingLeft();
                // Finds the star under the finger. With x 60, step 25 and size 20, index is 2 and
                // part is (60-50)/20 = 0.5, giving a mark of 2.5. A touch in a gap clamps part to
                // 1, and a touch left of the padding clamps to 0.
                int index = (int) Math.max(0, x / step());
                float part = Math.max(0, Math.min(1, (x - index * step()) / starSize()));
                // Touches past the last star give the full mark of 5.
                float mark = index >= STAR_COUNT ? STAR_COUNT : index + part;
                setStarMark(mark);
                return true;
            case MotionEvent.ACTION_UP:
                // Release runs performClick so click listeners fire; every other action is
                // consumed as well.
                performClick();
                return true;
            default:
                return true;
        }
    }
}
