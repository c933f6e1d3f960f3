/*
 * With oval off it draws exactly like an ImageView. With oval on, it draws the image into an
 * offscreen layer, then erases every pixel outside an oval the size of the view, and composites
 * the layer back, leaving the corners transparent. The path is rebuilt on each draw from the
 * current size, so resizing needs no extra call.
 */
package com.hzy.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that, once set oval, shows its image cut to the oval (a circle when square).
 */
public class RoundedImageView extends ImageView {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();
    private boolean oval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!oval) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer keeps the CLEAR erase inside the image's own pixels; drawn straight
        // onto the view's canvas, it would also erase whatever had already been drawn beneath.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // Clears everything outside the oval.
        outside.reset();
        outside.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The inverse fill type makes the path cover everything except the oval.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(outside, clearPaint);
        canvas.restoreToCount(saved);
    }
}
