/*
 * Shows the current page as a one-based position over the page count, which initView stores for
 * later calls.
 */
package com.hzy.common.rollviewpager.hintview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the page as text, "2/5".
 */
public class TextHintView extends TextView implements HintView {
    private int length;

    public TextHintView(Context context) {
        this(context, null);
    }

    public TextHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        // Gravity 0 is left, 2 is right, and anything else is centred.
        setGravity((gravity == 0 ? Gravity.LEFT : gravity == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL);
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // current is zero-based, so index 1 of 5 reads "2/5".
        setText((current + 1) + "/" + length);
    }
}
