package com.hzy.common.rollviewpager.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one (down to 85% height), for a gallery look.
 */
public class PageScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - (1f - MIN_SCALE) * distance);
    }
}
