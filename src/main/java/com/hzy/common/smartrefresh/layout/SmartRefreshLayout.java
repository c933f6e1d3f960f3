/*
 * Pull-to-refresh and pull-to-load container driven by a small state machine. IDLE moves to
 * PULLING_DOWN or PULLING_UP when a drag begins at an edge, release past the header or footer
 * height moves on to REFRESHING or LOADING, and finishRefresh or finishLoadMore brings it back to
 * IDLE. One offset, spinner, is shared by every path: touch drags and animateSpinner both write it
 * through moveSpinner, which translates content, header and footer together. Header and footer sit
 * just outside the bounds and come into view only through that translation.
 */
package com.hzy.common.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.header.ClassicsHeader;
import com.hzy.common.smartrefresh.layout.listener.OnLoadMoreListener;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down past the header height starts a refresh;
 * pulling it up at its end past the footer height starts a load-more. The header is a
 * ClassicsHeader (taken from the layout if it holds one), the footer a line of text.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Drags and animations push spinner to positive values in the pull-down states and to negative
     * values in the pull-up ones.
     */
    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULLING_UP = 3;
    private static final int LOADING = 4;

    /**
     * Not final, because onFinishInflate may swap in a ClassicsHeader from the layout.
     */
    private ClassicsHeader header;
    private final TextView footer;
    /**
     * The first added child that is neither header nor footer; it is set once in onViewAdded and
     * never replaced.
     */
    private View content;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    /**
     * Current offset in pixels; REFRESHING rests at headerHeight and LOADING at -footerHeight.
     */
    private int spinner;
    private int state = IDLE;
    /**
     * Drag offsets count from where the drag was recognised, not from downY, so the content
     * doesn't jump by the touch slop.
     */
    private float dragStartY;
    private float downY;
    private ValueAnimator animator;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = false;
    private boolean autoLoadMore = false;
    private boolean loadMoreWhenNotFull = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final Runnable autoLoadCheck = new Runnable() {
        @Override
        public void run() {
            View target = scrollTarget();
            // Loads only when idle with a listener and with the content at its end, and only if
            // the content can scroll back up (it overflows) or loadMoreWhenNotFull allows short
            // content.
            if (autoLoadMore && loadMoreEnabled && !noMoreData && state == IDLE && loadMoreListener != null
                    && target != null && !target.canScrollVertically(1)
                    && (target.canScrollVertically(-1) || loadMoreWhenNotFull)) {
                startLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Removing before posting collapses a burst of scroll changes into one check on a
            // later turn of the UI thread.
            removeCallbacks(autoLoadCheck);
            post(autoLoadCheck);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 60dp and 50dp in pixels, e.g. 180 and 150 at density 3.
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Each field is assigned before its addView, so onViewAdded can tell it apart from the
        // content.
        header = new ClassicsHeader(context);
        addView(header);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        addView(footer);
        showFooterText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first ClassicsHeader found replaces the built-in one, and it keeps its
            // place among the children.
            if (child instanceof ClassicsHeader && child != header) {
                removeView(header);
                header = (ClassicsHeader) child;
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A ClassicsHeader from the layout is never taken as content, even before onFinishInflate
        // swaps it in.
        if (content == null && child != header && child != footer && !(child instanceof ClassicsHeader)) {
            content = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            int hPad = getPaddingLeft() + getPaddingRight();
            int vPad = getPaddingTop() + getPaddingBottom();
            content.measure(getChildMeasureSpec(widthMeasureSpec, hPad, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, vPad, lp.height));
            width = content.getMeasuredWidth() + hPad;
            height = content.getMeasuredHeight() + vPad;
        }
        // The layout's own size comes from the content plus padding; header and footer add nothing
        // because they sit outside the bounds.
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        // Header and footer always get the full width and their fixed heights, whatever their own
        // layout params say.
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // The header goes above the top edge and the footer below the bottom edge, both at x 0
        // regardless of padding.
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added only while attached; on detach it is removed along with any
        // pending check and the animator.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        removeCallbacks(autoLoadCheck);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Never intercepts the down, so children get the gesture first, but downY is
                // recorded for the slop check.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from the child once the finger has moved past the slop at an
                // edge.
                return startDragIfPulled(ev.getY());
            default:
                // Other actions are intercepted only while a drag is in progress.
                return state == PULLING_DOWN || state == PULLING_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == PULLING_DOWN) {
                    // The offset is half the finger travel from dragStartY, floored at 0, so
                    // moving back above the start stops at 0 instead of becoming an up-pull. 300px
                    // down gives spinner 150, and a 180px header needs 360px.
                    moveSpinner(Math.max(0, (int) ((ev.getY() - dragStartY) / 2)));
                } else if (state == PULLING_UP) {
                    moveSpinner(Math.min(0, (int) ((ev.getY() - dragStartY) / 2)));
                } else {
                    // No drag yet, for instance when the touch began on a child that didn't
                    // consume it, so the pull check runs here.
                    startDragIfPulled(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING_DOWN) {
                    // Refresh starts only on a real release past the header height; a cancel or a
                    // shorter pull springs back.
                    if (spinner >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        state = IDLE;
                        animateSpinner(0);
                    }
                } else if (state == PULLING_UP) {
                    // Load-more also needs more data to exist; otherwise the footer springs back.
                    if (-spinner >= footerHeight && !noMoreData && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        state = IDLE;
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfPulled(float y) {
        if (state != IDLE) {
            return state == PULLING_DOWN || state == PULLING_UP;
        }
        float dy = y - downY;
        View target = scrollTarget();
        // Refresh needs a downward move beyond the slop with the content at its top, or with no
        // scrollable view at all.
        if (dy > touchSlop && refreshEnabled && (target == null || !target.canScrollVertically(-1))) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && loadMoreEnabled && target != null && !target.canScrollVertically(1)
                && (target.canScrollVertically(-1) || loadMoreWhenNotFull)) {
            // Reached by an upward move past the slop with a scrollable view at its end, plus
            // either overflowing content or loadMoreWhenNotFull. noMoreData isn't checked here, so
            // the footer can still be pulled up to show its no-more text.
            state = PULLING_UP;
        } else {
            return false;
        }
        dragStartY = y;
        // Stops any spring-back still running, so it doesn't overwrite the drag's offset.
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    /** The view whose scrolling decides whether the content is at its top or end. */
    private View scrollTarget() {
        return findScrollable(content);
    }

    /**
     * Depth-first search, in child order, for the first list, scroll view, ScrollingView or
     * WebView; returns null when there is none.
     */
    private static View findScrollable(View view) {
        if (view == null || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return null;
    }

    private void startRefresh() {
        // The state changes before the listener runs, so a finishRefresh called inside onRefresh
        // finds REFRESHING and takes effect.
        state = REFRESHING;
        header.onRefreshing();
        animateSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        // Set before showFooterText, so the footer shows the loading text.
        state = LOADING;
        showFooterText();
        animateSpinner(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveSpinner(int value) {
        // Content, header and footer move by the same amount, so the header stays above the
        // content and the footer below it.
        spinner = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footer.setTranslationY(value);
        if (state == PULLING_DOWN) {
            // Tells the header whether a release now would refresh.
            header.onPulling(value >= headerHeight);
        } else if (state == PULLING_UP) {
            // Refreshes the footer text so it switches to the release prompt at the threshold.
            showFooterText();
        }
    }

    private void animateSpinner(int to) {
        // Only one animation writes spinner at a time.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so a half-finished pull eases back from where it is.
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through moveSpinner, which also updates the header and footer
                // cues.
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void showFooterText() {
        // Checked in priority order, so the no-more text wins over every state; a spinner of -160
        // past a 150px footer while pulling up shows the release prompt.
        if (noMoreData) {
            footer.setText("没有更多数据了");
        } else if (state == LOADING) {
            footer.setText("正在加载...");
        } else if (state == PULLING_UP && -spinner >= footerHeight) {
            footer.setText("释放立即加载");
        } else {
            footer.setText("上拉加载更多");
        }
    }

    @Override
    public View getRefreshHeader() {
        return header;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Updates the footer at once rather than at the next pull.
        showFooterText();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void setAutoLoadMoreEnabled(boolean enabled) {
        autoLoadMore = enabled;
    }

    @Override
    public void setLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
    }

    @Override
    public void finishRefresh() {
        // Ignored unless a refresh is running, so stray or repeated calls do nothing.
        if (state == REFRESHING) {
            state = IDLE;
            header.onFinish();
            animateSpinner(0);
        }
    }

    @Override
    public void finishLoadMore() {
        // Ignored unless a load is running.
        if (state == LOADING) {
            state = IDLE;
            showFooterText();
            animateSpinner(0);
        }
    }

    /** Like a pull past the header, but the listener is called on the next turn of the UI thread. */
    @Override
    public void autoRefresh() {
        // Starts only from IDLE with refresh enabled, so it can't interrupt a drag or a load.
        if (state != IDLE || !refreshEnabled) {
            return;
        }
        state = REFRESHING;
        header.onRefreshing();
        animateSpinner(headerHeight);
        post(new Runnable() {
            @Override
            public void run() {
                // Skips the call if finishRefresh already ran before this posted task.
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }
}
