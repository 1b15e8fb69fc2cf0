// Stand-in for SmartRefreshLayout (not served by any registry): a layout around one content view with refresh and load-more states.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View content;
    /** The view whose scrolling decides when a pull may start: the content or the list inside it. */
    private View scrollable;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private final float density;
    private int headerHeight, footerHeight, offset;
    private float headerMaxDragRate = 2.5f, footerMaxDragRate = 2f, headerTriggerRate = 1f, footerTriggerRate = 1f;
    private boolean enableRefresh = true, enableLoadMore = true, enableAutoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true, scrollContentWhenLoaded = true, overScrollBounce = true, overScrollDrag;
    private float downY, lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (100 * density);
        footerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children after the first header, first footer and first other view are left alone here,
        // while the library throws when the layout holds more than three children.
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        // With no header or footer among the children nothing is drawn for the pull, unlike the
        // library, which falls back to default header and footer views.
        if (header != null) {
            header.onInitialized(kernel, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        if (footer != null) {
            footer.onInitialized(kernel, footerHeight, (int) (footerHeight * footerMaxDragRate));
        }
        View list = findScrollable(content);
        scrollable = list != null ? list : content;
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    checkAutoLoadMore();
                }
            });
        }
    }

    /** The first list or scroll view at or under view, or null. */
    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof android.widget.AbsListView || view instanceof android.widget.ScrollView
                || view instanceof android.support.v4.widget.NestedScrollView || view instanceof android.webkit.WebView) {
            return view;
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            View found = findScrollable(((ViewGroup) view).getChildAt(n));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentHeight = content.getMeasuredHeight();
        }
        int inner = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (header != null) {
            header.getView().measure(inner, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.getView().measure(inner, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = getMeasuredHeight() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - headerHeight, left + v.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + footerHeight);
        }
    }

    // ---- setup ----

    /** Sets the header (setRefreshHeader). */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        newHeader.onInitialized(kernel, headerHeight, (int) (headerHeight * headerMaxDragRate));
        return this;
    }

    /** Sets the footer (setRefreshFooter). */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        newFooter.onInitialized(kernel, footerHeight, (int) (footerHeight * footerMaxDragRate));
        return this;
    }

    /** setOnRefreshListener. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** setEnableLoadMore. */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** setEnableRefresh. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setHeaderHeight in dp. */
    public SmartRefreshLayout setHeaderHeight(float dp) {
        headerHeight = (int) (dp * density);
        requestLayout();
        return this;
    }

    /** setFooterHeight in dp. */
    public SmartRefreshLayout setFooterHeight(float dp) {
        footerHeight = (int) (dp * density);
        requestLayout();
        return this;
    }

    /** setHeaderMaxDragRate. */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    /** setFooterMaxDragRate. */
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    /** setHeaderTriggerRate. */
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
        return this;
    }

    /** setFooterTriggerRate. */
    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    /** setEnableAutoLoadMore: load more when the content is scrolled to its end. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** setEnableOverScrollBounce. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored but never read here, whereas in the library this flag decides whether the content
        // bounces at its ends.
        overScrollBounce = enabled;
        return this;
    }

    /** setEnableOverScrollDrag. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // Stored but never read here, whereas in the library this flag lets the content be dragged
        // past its ends with no pull action.
        overScrollDrag = enabled;
        return this;
    }

    /** setEnableScrollContentWhenLoaded. */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        // Stored but never read here, whereas in the library this flag decides whether the content
        // scrolls up to show new items once loading finishes.
        scrollContentWhenLoaded = enabled;
        return this;
    }

    /** setEnableLoadMoreWhenContentNotFull. */
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        // Stored but never read here, whereas in the library this flag decides whether loading
        // more works while the content does not fill the layout. Here checkAutoLoadMore needs
        // content that can scroll up, so short content never loads on its own.
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    // ---- refresh ----

    /**
     * autoRefresh: as the library's, waits (400 ms) before it shows the header and calls the refresh
     * listener, so a listener set just after the call is the one called.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None && enableRefresh) {
                    setState(RefreshState.PullDownToRefresh);
                    startRefresh();
                }
            }
        }, 400);
        return true;
    }

    /** finishRefresh. */
    public SmartRefreshLayout finishRefresh() {
        // Finishes at once, while the library first waits out a minimum time since the refresh
        // began, so a fast refresh still shows its header briefly.
        return finishRefresh(0, true);
    }

    /** finishRefresh(success). */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /** finishRefresh(delayed, success). */
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                int wait = header != null ? header.onFinish(SmartRefreshLayout.this, success) : 0;
                setState(RefreshState.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == RefreshState.RefreshFinish) {
                            moveTo(0, RefreshState.None);
                        }
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(headerHeight, null);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        // With no listener the state stays Refreshing until finishRefresh is called, while the
        // library finishes a refresh without a listener by itself after a few seconds.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    // ---- load more ----

    /** finishLoadMore. */
    public SmartRefreshLayout finishLoadMore() {
        // Finishes at once, while the library first waits out a minimum time since loading began.
        return finishLoadMore(0, true);
    }

    /** finishLoadMore(success). */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    /** finishLoadMore(delayed). */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    private SmartRefreshLayout finishLoadMore(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Loading) {
                    return;
                }
                int wait = footer != null ? footer.onFinish(SmartRefreshLayout.this, success) : 0;
                setState(RefreshState.LoadFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == RefreshState.LoadFinish) {
                            moveTo(0, RefreshState.None);
                        }
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * Loading more needs a listener here, so no pull up or auto load starts without one. The
     * library also starts loading without a listener and finishes it by itself after a delay.
     */
    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveTo(-footerHeight, null);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, (int) (footerHeight * footerMaxDragRate));
        }
        loadMoreListener.onLoadMore(this);
    }

    private void checkAutoLoadMore() {
        if (state != RefreshState.None || !enableAutoLoadMore || !canLoadMore() || scrollable == null || scrollable.getHeight() == 0) {
            return;
        }
        // only a scroll that has reached the end counts; content that does not fill the layout never scrolls
        if (!scrollable.canScrollVertically(1) && scrollable.canScrollVertically(-1)) {
            setState(RefreshState.PullUpToLoad);
            startLoadMore();
        }
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev);
        }
        return dragging;
    }

    /** A vertical move past the slop starts a drag when the content cannot scroll that way. */
    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!dragging && state == RefreshState.None && Math.abs(dy) > touchSlop) {
            if ((dy > 0 && enableRefresh && (scrollable == null || !scrollable.canScrollVertically(-1)))
                    || (dy < 0 && canLoadMore() && (scrollable == null || !scrollable.canScrollVertically(1)))) {
                dragging = true;
                lastY = ev.getY();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // no child took the touch: follow it here while a pull is possible
            downY = lastY = ev.getY();
            dragging = false;
            return state == RefreshState.None && (enableRefresh || canLoadMore());
        }
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                checkDragStart(ev);
            }
            return dragging || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int next = offset + (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                next = Math.max(canLoadMore() ? -(int) (footerHeight * footerMaxDragRate) : 0,
                        Math.min(enableRefresh ? (int) (headerHeight * headerMaxDragRate) : 0, next));
                setOffset(next);
                if (next > 0) {
                    setState(next >= headerHeight * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (header != null) {
                        header.onPulling((float) next / headerHeight, next, headerHeight, (int) (headerHeight * headerMaxDragRate));
                    }
                } else if (next < 0) {
                    setState(-next >= footerHeight * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    if (footer != null) {
                        footer.onPulling((float) -next / footerHeight, -next, footerHeight, (int) (footerHeight * footerMaxDragRate));
                    }
                } else {
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    if (header != null) {
                        header.onReleased(this, headerHeight, (int) (headerHeight * headerMaxDragRate));
                    }
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    if (footer != null) {
                        footer.onReleased(this, footerHeight, (int) (footerHeight * footerMaxDragRate));
                    }
                    startLoadMore();
                } else {
                    moveTo(0, RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- spinner ----

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private void setOffset(int value) {
        offset = value;
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).setTranslationY(value);
        }
    }

    private void moveTo(int target, final RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (endState != null) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

}
