/*
 * Wraps a ViewPager and keeps an optional HintView showing the current real page. A
 * LoopPagerAdapter reports getRealCount() real pages repeated many times, so every pager position
 * is reduced modulo the real count before it reaches the hint; other adapters are counted as they
 * are. The hint is rebuilt when it is replaced, when an adapter is set, and whenever the adapter
 * reports a data change.
 */
package com.hzy.common.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hzy.common.rollviewpager.adapter.LoopPagerAdapter;
import com.hzy.common.rollviewpager.hintview.HintView;

/**
 * A ViewPager with a page hint (dots or "2/5") laid over its bottom edge. A LoopPagerAdapter
 * starts in the middle of its repeated pages, so it can be swiped both ways.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private HintView hintView;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realCount();
                if (hintView != null && real > 0) {
                    // E.g. with 5 real pages, position 2502 shows hint 2.
                    hintView.setCurrent(position % real);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintView(HintView hintView) {
        // The old hint is removed only if it is a View, since HintView itself is just an
        // interface.
        if (this.hintView instanceof View) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        if (hintView instanceof View) {
            addView((View) hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        initHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Rebuilds the hint whenever the adapter's data changes, so the hint's length follows the
        // page count.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        });
        int real = realCount();
        if (real > 1 && adapter.getCount() > real) {
            // Starts near the middle, on a multiple of the real count, so the first real page
            // shows with room to swipe both ways; 5 real pages in 5000 gives 5000/2/5*5 = 2500.
            viewPager.setCurrentItem(adapter.getCount() / 2 / real * real, false);
        }
        initHint();
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void initHint() {
        int real = realCount();
        if (hintView != null && viewPager.getAdapter() != null) {
            // Gravity 1 centres the hint.
            hintView.initView(real, 1);
            if (real > 0) {
                hintView.setCurrent(viewPager.getCurrentItem() % real);
            }
        }
    }
}
