/*
 * Draws one oval dot per page in a horizontal row and recolours the dots as the current page
 * changes. initView must run before setCurrent, which expects each child's background to be the
 * GradientDrawable made there.
 */
package com.hzy.common.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the pages as a row of dots, the current one in the focus colour.
 */
public class ColorHintView extends LinearLayout implements HintView {
    private final int focusColor;
    private final int normalColor;

    public ColorHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        // 0 maps to left, 2 to right, and anything else to centre.
        setGravity((gravity == 0 ? Gravity.LEFT : gravity == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL);
        // 8dp in pixels; at density 2 that is 16, giving 16px dots with 8px on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(size, size, size, size);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so colouring one leaves the others alone.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // An index outside the dots leaves every dot in the normal colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == current ? focusColor : normalColor);
        }
    }
}
