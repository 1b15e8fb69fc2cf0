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

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.scwang.smartrefresh.layout.d.d_2;

public class SmartRefreshLayout extends ViewGroup implements j {
    private View content;
    /** The view whose scrolling decides when a pull may start: the content or the list inside it. */
    private View scrollable;
    private g header;
    private f footer;
    private c_2 refreshListener;
    private a_2 loadMoreListener;
    private b_2 state = b_2.None;
    private final float density;
    private int headerHeight, footerHeight, offset;
    private float headerMaxDragRate = 2.5f, footerMaxDragRate = 2f, headerTriggerRate = 1f, footerTriggerRate = 1f;
    private boolean enableRefresh = true, enableLoadMore = true, enableAutoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true, scrollContentWhenLoaded = true, overScrollBounce = true, overScrollDrag;
    private float downY, lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;
    private final i kernel = new i() {
        @Override
        public j a() {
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
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof g && header == null) {
                header = (g) child;
            } else if (child instanceof f && footer == null) {
                footer = (f) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) {
            header.a(kernel, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        if (footer != null) {
            footer.a(kernel, footerHeight, (int) (footerHeight * footerMaxDragRate));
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
    public SmartRefreshLayout a(g newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        newHeader.a(kernel, headerHeight, (int) (headerHeight * headerMaxDragRate));
        return this;
    }

    /** Sets the footer (setRefreshFooter). */
    public SmartRefreshLayout a(f newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        newFooter.a(kernel, footerHeight, (int) (footerHeight * footerMaxDragRate));
        return this;
    }

    /** setOnRefreshListener. */
    public SmartRefreshLayout a(c_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener. */
    public SmartRefreshLayout a(a_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener. */
    public SmartRefreshLayout a(d_2 listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** setEnableLoadMore. */
    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public void o(boolean enabled) {
        a(enabled);
    }

    /** setEnableRefresh. */
    public SmartRefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setHeaderHeight in dp. */
    public SmartRefreshLayout d(float dp) {
        headerHeight = (int) (dp * density);
        requestLayout();
        return this;
    }

    /** setFooterHeight in dp. */
    public SmartRefreshLayout c(float dp) {
        footerHeight = (int) (dp * density);
        requestLayout();
        return this;
    }

    /** setHeaderMaxDragRate. */
    public SmartRefreshLayout e(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    /** setFooterMaxDragRate. */
    public SmartRefreshLayout f(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    /** setHeaderTriggerRate. */
    public SmartRefreshLayout g(float rate) {
        headerTriggerRate = rate;
        return this;
    }

    /** setFooterTriggerRate. */
    public SmartRefreshLayout h(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    /** setEnableAutoLoadMore: load more when the content is scrolled to its end. */
    public SmartRefreshLayout f(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** setEnableOverScrollBounce. */
    public SmartRefreshLayout d(boolean enabled) {
        overScrollBounce = enabled;
        return this;
    }

    /** setEnableOverScrollDrag. */
    public SmartRefreshLayout e(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    /** setEnableScrollContentWhenLoaded. */
    public SmartRefreshLayout h(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    /** setEnableLoadMoreWhenContentNotFull. */
    public SmartRefreshLayout i(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    // ---- refresh ----

    /**
     * autoRefresh: as the library's, waits (400 ms) before it shows the header and calls the refresh
     * listener, so a listener set just after the call is the one called.
     */
    public boolean i() {
        if (state != b_2.None || !enableRefresh) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == b_2.None && enableRefresh) {
                    setState(b_2.PullDownToRefresh);
                    startRefresh();
                }
            }
        }, 400);
        return true;
    }

    /** finishRefresh. */
    public SmartRefreshLayout g() {
        return b(0, true);
    }

    /** finishRefresh(success). */
    public SmartRefreshLayout k(boolean success) {
        return b(0, success);
    }

    /** finishRefresh(delayed, success). */
    public SmartRefreshLayout b(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != b_2.Refreshing) {
                    return;
                }
                int wait = header != null ? header.a(SmartRefreshLayout.this, success) : 0;
                setState(b_2.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == b_2.RefreshFinish) {
                            moveTo(0, b_2.None);
                        }
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        setState(b_2.Refreshing);
        moveTo(headerHeight, null);
        if (header != null) {
            header.b(this, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
    }

    // ---- load more ----

    /** finishLoadMore. */
    public SmartRefreshLayout h() {
        return f(0, true);
    }

    /** finishLoadMore(success). */
    public SmartRefreshLayout l(boolean success) {
        return f(0, success);
    }

    @Override
    public void m(boolean success) {
        l(success);
    }

    /** finishLoadMore(delayed). */
    public SmartRefreshLayout f(int delayed) {
        return f(delayed, true);
    }

    private SmartRefreshLayout f(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != b_2.Loading) {
                    return;
                }
                int wait = footer != null ? footer.a(SmartRefreshLayout.this, success) : 0;
                setState(b_2.LoadFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == b_2.LoadFinish) {
                            moveTo(0, b_2.None);
                        }
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void startLoadMore() {
        setState(b_2.Loading);
        moveTo(-footerHeight, null);
        if (footer != null) {
            footer.b(this, footerHeight, (int) (footerHeight * footerMaxDragRate));
        }
        loadMoreListener.a(this);
    }

    private void checkAutoLoadMore() {
        if (state != b_2.None || !enableAutoLoadMore || !canLoadMore() || scrollable == null || scrollable.getHeight() == 0) {
            return;
        }
        // only a scroll that has reached the end counts; content that does not fill the layout never scrolls
        if (!scrollable.canScrollVertically(1) && scrollable.canScrollVertically(-1)) {
            setState(b_2.PullUpToLoad);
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
        if (!dragging && state == b_2.None && Math.abs(dy) > touchSlop) {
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
            return state == b_2.None && (enableRefresh || canLoadMore());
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
                    setState(next >= headerHeight * headerTriggerRate ? b_2.ReleaseToRefresh : b_2.PullDownToRefresh);
                    if (header != null) {
                        header.a((float) next / headerHeight, next, headerHeight, (int) (headerHeight * headerMaxDragRate));
                    }
                } else if (next < 0) {
                    setState(-next >= footerHeight * footerTriggerRate ? b_2.ReleaseToLoad : b_2.PullUpToLoad);
                    if (footer != null) {
                        footer.a((float) -next / footerHeight, -next, footerHeight, (int) (footerHeight * footerMaxDragRate));
                    }
                } else {
                    setState(b_2.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == b_2.ReleaseToRefresh) {
                    if (header != null) {
                        header.a((j) this, headerHeight, (int) (headerHeight * headerMaxDragRate));
                    }
                    startRefresh();
                } else if (state == b_2.ReleaseToLoad) {
                    if (footer != null) {
                        footer.a((j) this, footerHeight, (int) (footerHeight * footerMaxDragRate));
                    }
                    startLoadMore();
                } else {
                    moveTo(0, b_2.None);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- spinner ----

    private void setState(b_2 newState) {
        if (newState == state) {
            return;
        }
        b_2 old = state;
        state = newState;
        if (header != null) {
            header.a(this, old, newState);
        }
        if (footer != null) {
            footer.a(this, old, newState);
        }
    }

    private void setOffset(int value) {
        offset = value;
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).setTranslationY(value);
        }
    }

    private void moveTo(int target, final b_2 endState) {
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
