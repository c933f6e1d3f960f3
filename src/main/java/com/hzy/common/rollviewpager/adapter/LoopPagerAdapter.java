package com.hzy.common.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.common.rollviewpager.RollPagerView;

/**
 * An adapter whose pages repeat endlessly: with more than one real page, page n shows real page
 * n % getRealCount(), so the user can keep swiping in either direction.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;

    public LoopPagerAdapter(final RollPagerView rollPagerView) {
        rollPagerView.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = getRealCount();
                if (rollPagerView.getViewPager().getAdapter() == LoopPagerAdapter.this && real > 0) {
                    onPageShown(position % real);
                }
            }
        });
    }

    /** Makes the view of a real page. */
    public abstract View getView(ViewGroup container, int position);

    /** The number of real pages. */
    public abstract int getRealCount();

    /** Called when a real page becomes the current one. */
    public void onPageShown(int position) {
    }

    /** Called after a page view was taken out of the pager. */
    public void onItemDestroyed(View view) {
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        onItemDestroyed((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
