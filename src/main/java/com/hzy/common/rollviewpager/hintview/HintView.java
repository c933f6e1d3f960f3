package com.hzy.common.rollviewpager.hintview;

/**
 * Shows which page of a RollPagerView is on screen.
 */
public interface HintView {

    /**
     * @param length  the number of pages
     * @param gravity 0 left, 1 centre, 2 right
     */
    void initView(int length, int gravity);

    /** @param current the page now shown, from 0 */
    void setCurrent(int current);
}
