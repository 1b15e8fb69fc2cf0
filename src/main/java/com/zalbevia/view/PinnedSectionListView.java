/*
 * Draws the header row of the topmost visible section pinned over the top of the list, pushed
 * upward as the next section scrolls in, and adds a pull-to-refresh header and a load-more footer.
 * Scroll and data-change callbacks reach the pinned logic through two helper objects built with
 * this view, which lead to refreshSection and updateSection. Those methods ask the adapter for the
 * section's view and measure it by hand into a SectionHolder. dispatchDraw paints that holder
 * after the rows, and dispatchTouchEvent routes touches on it and turns a release into an item
 * click. The pull features are a state machine on the state field, driven by onTouchEvent and
 * onScroll after setupPullViews converts the sizes and inflates the header and footer;
 * completeRefresh, failRefresh, finishLoadMore and cancelLoadMore end each cycle.
 */
package com.zalbevia.view;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Implements OnScrollListener for itself, but the overridden setOnScrollListener keeps the
 * framework slot for internalScrollListener, so these callbacks arrive through the
 * userScrollListener field.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

    // fields used for handling touch events
    private final PointF touchDownPoint = new PointF();
    /**
     * Non-null only while a gesture that began on the pinned section is being routed to it;
     * resetPress clears it.
     */
    private View pressedView;
    private GestureDetector gestureDetector;
    private int touchSlop;
    /**
     * Copy of the ACTION_DOWN that started a press on the pinned section, replayed to the list if
     * the press turns into a vertical scroll; resetPress recycles it.
     */
    private MotionEvent downEvent;
    /**
     * One Rect reused by isPointInView so hit tests allocate nothing per touch event.
     */
    private final Rect rect = new Rect();


    // used for drawing shadow under a pinned section
    private GradientDrawable shadowDrawable;
    /**
     * Shadow height in pixels: 8 dp while the shadow is enabled, 0 while it is disabled.
     */
    private int shadowHeight;



    /**
     * Custom onScrollListener attached to this ListView
     */
    AbsListView.OnScrollListener userScrollListener;

    /**
     * Listener set by the app once setupPullViews has taken userScrollListener
     */
    private AbsListView.OnScrollListener appScrollListener;



    /**
     * Null until setupPullViews sets IDLE; onTouchEvent and onScroll compare it only against
     * specific states, so a null state never starts a pull or a load.
     */
    PullState state;
    /**
     * These sizes start in dp and are overwritten with pixel values by setupPullViews;
     * animationDuration and refreshDelay are milliseconds and are not converted.
     */
    public int refreshThreshold = 60;
    public int maxHeaderHeight = 160;
    public int pullStartDistance = 5;
    public int animationDuration = 400;
    public int refreshDelay = 500;

    // Header view shown when pulling to refresh
    View headerView;

    // Fields of scroll listener

    private boolean hasMore;
    /**
     * Set on every onScroll; when the list fits on one screen both would be true, and preferTop
     * decides which one stays set.
     */
    private boolean atTop;
    private boolean atBottom;


    // Fields controlling header refresh
    private int footerHeight = 60;
    /**
     * Y coordinate where the current pull phase began; it is reset when PULL_HEADER starts, so the
     * header height counts only the movement after the start distance.
     */
    private volatile int pullStartY;
    /**
     * Distance seen on the previous move, kept so each threshold crossing notifies the listener
     * once rather than on every move past it.
     */
    private volatile int lastPullDistance;

    private boolean preferTop = true;
    private boolean pullEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * While false, onInterceptTouchEvent never passes events to gestureDetector.
     */
    private boolean gestureEnabled = false;

    private MoreListener moreListener;
    private View footerView;
    private MoreChecker moreChecker;
    RefreshListener refreshListener;
    private HeaderStateListener refreshStateListener;
    private FooterStateListener moreStateListener;


    /**
     * Adapters must implement this; isPinnedSection receives a view type from getItemViewType, not
     * a position.
     */
    public static interface PinnedSectionListAdapter extends ListAdapter {
        boolean isPinnedSection(int viewType);
    }

    /**
     * Vertical shift applied when drawing and hit-testing the pinned view: 0 normally, negative
     * while the next section pushes it up.
     */
    private int sectionOffset;

    /**
     * Gap in pixels between the pinned view's bottom and the next section's top, or
     * Integer.MAX_VALUE when no next section is visible; it limits the shadow height in
     * drawSection.
     */
    private int nextSectionDistance;

    /**
     * Holder of the last pinned section, kept so its view can be handed back to the adapter as the
     * convertView in loadSectionView.
     */
    private SectionHolder recycledHolder;




    /**
     * The pinned section: the measured view, its position in the list's adapter and that item's
     * id, which performSectionClick passes to the click listener.
     */
    static class SectionHolder {
        public View view;
        public int position;
        public long itemId;
    }




    /**
     * Null whenever nothing is pinned; dispatchDraw, onLayout and the touch code check it before
     * use.
     */
    private SectionHolder currentSection;



    private final DataSetObserver dataSetObserver = new PinnedSectionDataObserver(this);

    private final AbsListView.OnScrollListener internalScrollListener = new PinnedSectionScrollListener(this);

    public PinnedSectionListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * ListView wraps the adapter in a HeaderViewListAdapter once header or footer views are added,
     * so the wrapper is unwrapped before the cast; the cast relies on setAdapter having rejected
     * adapters that do not implement PinnedSectionListAdapter.
     */
    public static boolean isSectionItem(final ListAdapter adapter, final int viewType) {
        return ((PinnedSectionListAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)).isPinnedSection(viewType);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 60 dp at density
     * 2.0 gives 120.5, which truncates to 120.
     */
    public static int dpToPx(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }



    private void init() {
        // The override passes only internalScrollListener to the framework. Any other listener,
        // including later ones, is stored in userScrollListener, or in appScrollListener once
        // setupPullViews has taken that slot.
        setOnScrollListener(internalScrollListener);
        // Vertical distance a press on the pinned section may move before dispatchTouchEvent hands
        // the gesture to the list as a scroll.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The shadow is on by default, so a new view already holds a drawable and an 8 dp height.
        setShadowEnabled(true);
    }

    /** Set <code>true</code> to draw a shadow below a pinned section header. Default is <code>true</code>.
     */
    public void setShadowVisible(final boolean visible) {
        // Invalidates the pinned view's area plus the shadow height so the change shows without
        // waiting for a scroll.
        setShadowEnabled(visible);
        if (currentSection != null) {
            final View v =currentSection.view;
            invalidate(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() + shadowHeight);
        }
    }

    /**
     * The gradient runs top to bottom from an opaque grey to a transparent one and is created
     * once; at density 3 the height becomes 24 pixels. Disabling drops the drawable and zeroes the
     * height, so drawSection skips the shadow.
     */
    public void setShadowEnabled(final boolean enabled) {
        if (enabled) {
            if (shadowDrawable == null) {
                shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#ffa0a0a0"), Color.parseColor("#50a0a0a0"), Color.parseColor("#00a0a0a0")});
                shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
            }
        } else if (shadowDrawable != null) {
            shadowDrawable = null;
            shadowHeight = 0;
        }
    }




    /**
     * Takes the recycled holder and clears the field so the holder is never shared, lets the
     * adapter rebind its old view, then measures and lays the view out by hand because it is never
     * added as a child of the list.
     */
    void loadSectionView(final int position) {
        // save view reference, we will need to recycle it
        SectionHolder recycledHolder = this.recycledHolder;
        this.recycledHolder = null;
        if (recycledHolder == null) recycledHolder = new SectionHolder();



        // getAdapter returns the header wrapper once header views exist, so position is a list
        // position counting the pull header, not a position in the app's adapter.
        final View view = getAdapter().getView(position, recycledHolder.view, this);
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = (AbsListView.LayoutParams) generateDefaultLayoutParams();
            view.setLayoutParams(layoutParams);
        }

        // Reads layoutParams.height as if it were a MeasureSpec; a plain pixel height such as 48
        // carries mode bits of zero, which is UNSPECIFIED, with size 48.
        int heightMode = View.MeasureSpec.getMode(layoutParams.height);
        int heightSize = View.MeasureSpec.getSize(layoutParams.height);

        // Turns that UNSPECIFIED case into EXACTLY, so a fixed height of 48 is measured as exactly
        // 48 pixels.
        if (heightMode == View.MeasureSpec.UNSPECIFIED) heightMode = View.MeasureSpec.EXACTLY;

        // Caps the height at the list's inner height so a tall section view cannot be measured
        // larger than the visible area.
        final int maxHeight = getHeight() - getListPaddingTop() - getListPaddingBottom();
        if (heightSize > maxHeight) heightSize = maxHeight;

        // The width is always exact: the list width minus its left and right list padding.
        final int ws = View.MeasureSpec.makeMeasureSpec(getWidth() - getListPaddingLeft() - getListPaddingRight(), View.MeasureSpec.EXACTLY);
        final int hs = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        view.measure(ws, hs);
        // Laid out at the origin; drawSection translates the canvas to place it, and isPointInView
        // shifts its hit rect the same way.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


        // Reset here and recomputed by updateSection from where the next section sits.
        sectionOffset = 0;

        recycledHolder.view = view;
        recycledHolder.position = position;
        recycledHolder.itemId = getAdapter().getItemId(position);


        currentSection = recycledHolder;


    }

    /**
     * Moves the view into recycledHolder instead of dropping it, so the next loadSectionView can
     * reuse it.
     */
    void clearSection() {
        if (currentSection != null) {
            recycledHolder = currentSection;
            currentSection = null;

        }
    }

    /**
     * With fewer than two visible items nothing is pinned. The section view is reloaded only when
     * the section position changes, so ordinary scrolling within one section only recomputes the
     * offset.
     */
    void updateSection(final int sectionPosition, final int firstVisiblePosition, final int visibleItemCount) {
        if (visibleItemCount < 2) {
            clearSection();
            return;
        }



        if (currentSection != null && currentSection.position != sectionPosition) clearSection();
        if (currentSection == null) loadSectionView(sectionPosition);



        final int nextSectionPosition = sectionPosition + 1;
        if (nextSectionPosition < getCount()) {
            // The count passed is the number of visible rows from nextSectionPosition on: with the
            // first visible row and the section both at 10 and 6 rows visible, the search starts
            // at 11 and covers 5 rows, 11 through 15.
            final int nextSectionViewPosition = findSectionPosition(nextSectionPosition, visibleItemCount - (nextSectionPosition - firstVisiblePosition));
            if (nextSectionViewPosition > -1) {
                final View child = getChildAt(nextSectionViewPosition - firstVisiblePosition);
                // The pinned view is laid out at y 0, so its bottom is its height; adding the top
                // padding gives where its bottom is drawn.
                final int bottom = (currentSection.view.getBottom() + getPaddingTop());
                final int childTop = child.getTop();
                nextSectionDistance = childTop - bottom;
                // Example: pinned height 40, no padding, next section top at 30 gives a distance
                // of -10, so the pinned view is drawn 10 pixels higher and looks pushed up.
                if (nextSectionDistance < 0) {
                    sectionOffset = nextSectionDistance;
                } else {
                    sectionOffset = 0;
                }
            } else {
                sectionOffset = 0;
                nextSectionDistance = Integer.MAX_VALUE;
            }
        }
    }

    /** Searches for the first {@code adapter} section at or after the {@code position} among the visible items. */
    int findSectionPosition(final int position, final int visibleItemCount) {
        int section = -1;
        final ListAdapter adapter = getAdapter();
        final int count = adapter.getCount();
        final int lastPosition=getLastVisiblePosition();
        if(lastPosition<count){
            // Stops the scan at the end of the adapter: with 20 items, position 17 and 6 visible
            // rows, 17 + 6 is at least 20, so only 3 rows, 17 through 19, are checked.
            final int cap=position+visibleItemCount>=count?(count-position):visibleItemCount;
            for (int i = 0; i < cap; i++) {
                final int itemPosition = position + i;
                final int type = adapter.getItemViewType(itemPosition);
                if (isSectionItem(adapter, type)) {
                    section = itemPosition;
                    break;
                }
            }
        }
        // -1 when no section lies in the scanned range.
        return section;
    }

    /** Searches for the first {@code adapter} section at or before the {@code position}. */
    int findSectionAtOrBefore(final int position) {
        final ListAdapter adapter = getAdapter();
        final int count = adapter.getCount();
        // Positions past the end give -1 without touching the adapter.
        if(position>=count)
            return -1;
        // SectionIndexer gives a direct answer, but it is used only when the position it returns
        // really has a pinned view type; otherwise the backward scan runs.
        if (adapter instanceof SectionIndexer) {
            final SectionIndexer sectionIndexer = (SectionIndexer) adapter;
            final int sectionNum = sectionIndexer.getSectionForPosition(position);
            final int sectionPosition = sectionIndexer.getPositionForSection(sectionNum);
            final int type = adapter.getItemViewType(sectionPosition);
            if (isSectionItem(adapter, type)) return sectionPosition;
        }

        // Walks back from the position itself, so a section row at the position is returned as is.
        for (int i = position; i >= 0; i--) {
            final int type = adapter.getItemViewType(i);
            if (isSectionItem(adapter, type)) return i;
        }
        return -1;
    }


    /**
     * Rebuilds the pinned section from scratch from the first visible row; an empty or missing
     * adapter leaves nothing pinned because clearSection already ran.
     */
    void refreshSection() {
        clearSection();

        final ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 0) return;

        final int firstVisiblePosition = getFirstVisiblePosition();
        final int nextPosition=findSectionAtOrBefore(firstVisiblePosition);
        if (nextPosition != -1)
            updateSection(nextPosition,firstVisiblePosition,getLastVisiblePosition()-firstVisiblePosition);

    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Routing example: init sends internalScrollListener to the framework; an app listener set
        // before setupPullViews goes to userScrollListener; setupPullViews moves it to
        // appScrollListener and stores this view; any later app listener then lands in
        // appScrollListener.
        if (listener == internalScrollListener) super.setOnScrollListener(listener);
        else if (userScrollListener == this && listener != this) appScrollListener = listener;
        else userScrollListener = listener;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(state);
        // The restored scroll position is applied during the next layout, so the pinned-section
        // work is posted to run after the current message.
        post(new PinnedSectionUpdater(this));
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // At least two view types are needed because sections and ordinary rows must report
        // different types for isPinnedSection to tell them apart.
        if (adapter != null && !(adapter instanceof PinnedSectionListAdapter))
            throw new IllegalArgumentException("Does your adapter implement PinnedSectionListAdapter?");
        if(adapter!=null&&adapter.getViewTypeCount() < 2)
            throw new IllegalArgumentException("Does your adapter handle at least two types of views in getViewTypeCount() method: items and sections?");

        final ListAdapter oldAdapter = getAdapter();
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes reach the pinned logic.
        if (oldAdapter != null) oldAdapter.unregisterDataSetObserver(dataSetObserver);
        if (adapter != null) adapter.registerDataSetObserver(dataSetObserver);
        // The pinned view came from the old adapter, so it is dropped whenever the adapter
        // changes.
        if (oldAdapter != adapter) clearSection();

        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        if (currentSection != null) {
            // loadSectionView measured the pinned view to a fixed width, so a width change, such
            // as after rotation, needs a fresh measure through refreshSection.
            final int newWidth = r - l - getPaddingLeft() - getPaddingRight();
            final int oldWidth = currentSection.view.getWidth();
            if (newWidth != oldWidth) refreshSection();
        }
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Drawn after the rows so the pinned view covers the row scrolled under it.
        super.dispatchDraw(canvas);
        if (currentSection != null) drawSection(canvas, currentSection);
    }

    private void drawSection(final Canvas canvas, final SectionHolder section) {
        // Despite their names these hold the list's left and top padding, used as the drawing
        // origin.
        final int parentWidth = getListPaddingLeft();
        final int parentHeight = getListPaddingTop();

        final View sectionView = section.view;

        canvas.save();
        // clip to the pinned section and its shadow
        final int sectionHeight = sectionView.getHeight();
        // The shadow is cut to the gap before the next section: with a 24 pixel shadow and a 10
        // pixel gap only 10 pixels are shown, so it never covers the next section's row.
        final int shadowHeight = shadowDrawable == null ? 0 : Math.min(this.shadowHeight, nextSectionDistance);
        // While pushed up the gap is negative and shrinks the clip: height 40 and offset -10 draw
        // the view from -10 to 30, and the clip ends at 30.
        canvas.clipRect(parentWidth, parentHeight, parentWidth + sectionView.getWidth(), sectionHeight + shadowHeight + parentHeight);

        // draw the pinned header view
        canvas.translate(parentWidth, sectionOffset + parentHeight);
        drawChild(canvas, section.view, getDrawingTime());

        // draw the shadow
        if (shadowDrawable != null && nextSectionDistance > 0) {
            shadowDrawable.setBounds(currentSection.view.getLeft(), currentSection.view.getBottom(), currentSection.view.getRight(), currentSection.view.getBottom() + this.shadowHeight);
            shadowDrawable.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();
        // Only a fresh ACTION_DOWN inside the drawn pinned view starts a press; a copy of it is
        // kept because the event object is recycled by the framework after dispatch.
        if(action==MotionEvent.ACTION_DOWN&&pressedView==null&&currentSection!=null&&isPointInView(currentSection.view,x,y)){
                pressedView=currentSection.view;
                touchDownPoint.x = x;
                touchDownPoint.y = y;
                downEvent = MotionEvent.obtain(ev);
        }


        // While a press on the pinned view is in progress the event is reported as handled even
        // when the list never saw it.
        boolean result=true;
        if(pressedView!=null) {
            if(isPointInView(pressedView,x,y))
                pressedView.dispatchTouchEvent(ev);
            // The list also gets the ACTION_UP so it can finish its own touch handling before the
            // click is delivered.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                super.dispatchTouchEvent(ev);
                performSectionClick();
                resetPress();
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                resetPress();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(y - touchDownPoint.y) > touchSlop) {
                final MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                pressedView.dispatchTouchEvent(cancel);
                cancel.recycle();
                super.dispatchTouchEvent(downEvent);
                super.dispatchTouchEvent(ev);
                resetPress();
            }
        }
        else{
            result=super.dispatchTouchEvent(ev);
        }

        return result;
    }

    /**
     * Starts from the pinned view's own hit rect, which is at the origin, shifts it by
     * sectionOffset and the list padding, then tests the truncated touch coordinates.
     */
    private boolean isPointInView(final View v,
                                  final float x,
                                  final float y) {
        v.getHitRect(rect);
        rect.top += sectionOffset;
        rect.bottom += sectionOffset+getPaddingTop();
        rect.left += getPaddingLeft();
        rect.right -= getPaddingRight();
        return rect.contains((int)x, (int)y);
    }
    private void resetPress(){
        pressedView=null;
        if(downEvent!=null){
            downEvent.recycle();
            downEvent=null;
        }
    }

    /**
     * Repeats what ListView does for a row click: only with a listener set and the position
     * enabled in the adapter, it plays the click sound, sends the accessibility event and calls
     * the listener with the stored position and id.
     */
    private boolean performSectionClick(){
        boolean clicked=false;
        if(currentSection!=null){
            OnItemClickListener listener=getOnItemClickListener();
            if(listener!=null){
                ListAdapter adapter=getAdapter();
                if(adapter.isEnabled(currentSection.position)){
                    View child=currentSection.view;
                    playSoundEffect(SoundEffectConstants.CLICK);
                    if(child!=null)
                        child.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                    listener.onItemClick(this,child,currentSection.position,currentSection.itemId);
                    clicked=true;
                }
            }
        }
        return clicked;
    }

    /**
     * Set whether the more view at the end of the listview is shown
     */
    public void setHasMoreListener(final MoreChecker moreChecker){
        // The checker is consulted from onScroll each time the bottom is reached while the view is
        // idle and more is still expected.
        this.moreChecker=moreChecker;
    }

    /**
     * Set the listener for refresh action
     */
    public void setRefreshListener(final RefreshListener listener){
        this.refreshListener=listener;
    }

    /**
     * Set the listener for "more listView items" action
     */
    public void setMoreListener(final MoreListener listener){
        this.moreListener=listener;
    }

    /**
     * Get the view for footer
     * @return View for footer
     */
    public View getMoreFooterView(){
        return footerView;
    }

    /**
     * Set the listener for header state
     */
    public void setRefreshStateListener(final HeaderStateListener listener){
        this.refreshStateListener=listener;
    }

    /**
     * Set the listener for footerview state
     */
    public void setMoreStateListener(final FooterStateListener listener){
        this.moreStateListener=listener;
    }

    /**
     * Initialize header and footer view, set dimensions and add them to ListView,
     * set gestureDetector, setup OnScrollListener of this for pull-to
     * -refresh and loading more
     * @param context Context calling this method
     * @param headerLayout Resource id of header layout
     * @param footerLayout Resource id of footer layout
     */
    public void setupPullViews(final Activity context, final int headerLayout, final int footerLayout){
        //disable overscroll
        setOverScrollMode(OVER_SCROLL_NEVER);
        hasMore = true;
        // Pull and load-more both start from IDLE, and hasMore is true so the first time the
        // bottom is reached asks moreChecker.
        state = PullState.IDLE;

        //init dimensions
        refreshThreshold = dpToPx(context, refreshThreshold);
        maxHeaderHeight = dpToPx(context, maxHeaderHeight);
        pullStartDistance = dpToPx(context, pullStartDistance);
        footerHeight=dpToPx(context, footerHeight); //set dimension of footerView

        //add header and footer view
        if(headerLayout!=0){
            headerView = context.getLayoutInflater().inflate(headerLayout, null);
            // The header starts at height 0 so it takes no space until a pull grows it through
            // setHeaderHeight.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            headerView.setLayoutParams(params);
            // Adding a header makes getAdapter return a HeaderViewListAdapter and moves every row
            // down one position, which isSectionItem and loadSectionView account for.
            addHeaderView(headerView, null, false);
        }

        if(footerLayout!=0){
            footerView=context.getLayoutInflater().inflate(footerLayout,null);
            AbsListView.LayoutParams params=new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,0);
            // Unlike the header, the footer starts at full height; hideFooter and showFooter
            // toggle it between 0 and footerHeight.
            params.height = footerHeight;
            footerView.setLayoutParams(params);
            addFooterView(footerView,null,false);
        }

        // Used only when gestureEnabled is true, through onInterceptTouchEvent.
        gestureDetector=new GestureDetector(context,new PinnedSectionGestureListener(this));
        // This goes through the overridden setOnScrollListener, so this view is stored as
        // userScrollListener instead of being registered with the framework. An app listener
        // already there is kept in appScrollListener and called from onScroll.
        if (userScrollListener != this) appScrollListener = userScrollListener;
        this.setOnScrollListener(this);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only forwards; the pull logic needs nothing from scroll-state changes.
        if (appScrollListener != null)
            appScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount){
        // The app listener is called before any pull logic so it sees every callback, even those
        // that then start a load.
        if (appScrollListener != null)
            appScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if(totalItemCount>0){
            if (firstVisibleItem == 0)
                atTop = true;
            else
                atTop = false;

            // Example: 30 items with first visible 20 and 6 visible gives 26, at least 25, so
            // atBottom is true and loading starts before the real end.
            if (firstVisibleItem + visibleItemCount >= totalItemCount-5) // within the last five items
                atBottom = true;
            else
                atBottom = false;
        }else{
            // An empty list counts as both at top and at bottom, and the preferTop rule below then
            // picks one.
            atTop=true;
            atBottom=true;
        }
        if (atTop && atBottom) {
            if (preferTop)
                atBottom=false;
            else
                atTop=false;
        }
        // Moving to MORE stops later scroll callbacks from starting a second load until
        // finishLoadMore or cancelLoadMore returns to IDLE; a false answer from moreChecker
        // collapses the footer and leaves hasMore false until completeRefresh sets it again.
        if (atBottom && loadMoreEnabled && hasMore && state == PullState.IDLE) {
            hasMore=moreChecker.hasMore(footerView);
            if (hasMore) {
                state = PullState.MORE;
                notifyFooterLoading();
                if(moreListener!=null)
                    moreListener.onLoadMore();
            } else
                hideFooter();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int pull = (int) ev.getY();

        // any touch while at the top gets ready for pull-to-refresh
        if (atTop && state == PullState.IDLE) {
            pullStartY = pull;
            state = PullState.READY;
            Log.d("pullListView","to Ready");
        }
        else if (state == PullState.READY) {
            if (action == MotionEvent.ACTION_UP) {
                state = PullState.IDLE;
                Log.d("pullListView", "to IDLE");
            }
            else if (pull - pullStartY >= pullStartDistance && atTop && pullEnabled && headerView != null) {
                atTop = false;
                pullStartY = pull;
                lastPullDistance = 0;
                state = PullState.PULL_HEADER;
                notifyHeaderReady();
                setVerticalScrollBarEnabled(false);
            }
        } else if (state == PullState.PULL_HEADER) {
            if (action == MotionEvent.ACTION_MOVE) {
                int distance = pull - pullStartY;
                setHeaderHeight(distance, true);
                // Threshold crossings are reported both ways: with a 120 pixel threshold and move
                // distances 100, 130 and 110, release is reported at 130 and ready again at 110.
                if (distance >= refreshThreshold && lastPullDistance < refreshThreshold) {
                    notifyHeaderRelease();
                } else if (distance < refreshThreshold && lastPullDistance >= refreshThreshold) {
                    notifyHeaderReady();
                }
                lastPullDistance = distance;
            } else {
                setVerticalScrollBarEnabled(true);
                LayoutParams params = (LayoutParams) headerView.getLayoutParams();
                // A header already collapsed to 0 needs no animation and goes straight back to
                // IDLE.
                if (params.height <= 0) {
                    setHeaderHeight(0, true);
                    state = PullState.IDLE;
                    Log.d("pullListView","to IDLE");
                    notifyHeaderIdle();
                } else {
                    state =PullState.ROLLBACK;
                    RollbackAnimation animation = new RollbackAnimation(params.height, true);
                    animation.setDuration(animationDuration);
                    startAnimation(animation);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so gestureDetector sees an event only when ListView itself would
        // intercept it.
        if (gestureEnabled)
            return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
        else
            return super.onInterceptTouchEvent(ev);
    }

    /**
     * Acts like a pull released past the threshold: both header notifications fire, and the height
     * is set to 1.2 times the threshold (120 gives 144) so RollbackAnimation starts above the
     * threshold and settles at it.
     */
    public void startRefreshing(){
        if (headerView == null)
            return;
        notifyHeaderReady();
        notifyHeaderRelease();
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height=(int) (refreshThreshold*1.2);
        headerView.setLayoutParams(params);

        state = PullState.ROLLBACK;
        RollbackAnimation animation = new RollbackAnimation(params.height, true);
        animation.setDuration(animationDuration);
        startAnimation(animation);
    }

    public void completeRefresh(){
        // Acts only while state is REFRESH, so calls at any other time do nothing.
        if(state==PullState.REFRESH){
            state = PullState.ROLLBACK;
            notifyRefreshSucceeded();
            // new Handler binds to the calling thread's Looper, so this must be called on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new PinnedSectionExpandTask(this), refreshDelay);
            // A refresh restores hasMore and the footer, so load-more works again after a
            // hideFooter.
            hasMore = true;
            showFooter();
        }
    }

    public void failRefresh(){
        // Unlike completeRefresh this leaves hasMore and the footer as they were.
        if(state==PullState.REFRESH){
            state = PullState.ROLLBACK;
            this.notifyRefreshFailed();
            Handler handler = new Handler();
            handler.postDelayed(new PinnedSectionCollapseTask(this), refreshDelay);
        }
    }

    public void finishLoadMore(){
        // Acts only while a load is in progress; the footer is restored to full height so the next
        // bottom hit can trigger again.
        if(state==PullState.MORE) {
            state= PullState.IDLE;
            showFooter();
        }
    }

    public void cancelLoadMore(){
        if(state==PullState.MORE) {
            state=PullState.IDLE;
            showFooter();
        }
    }

    /**
     * Sets IDLE whatever the current state, and hasMore stays false until completeRefresh, so
     * onScroll stops asking moreChecker.
     */
    public void hideFooter(){
        hasMore=false;
        state= PullState.IDLE;
        if (footerView != null) {
            LayoutParams params=(LayoutParams) footerView.getLayoutParams();
            params.height=0;
            footerView.setLayoutParams(params);
        }
        if(moreStateListener!=null)
            moreStateListener.onFooterFinished(footerView);
    }

    /**
     * Custom actions envoked by change on state of header view
     */
    protected void notifyHeaderIdle(){
        if(refreshStateListener!=null){
            refreshStateListener.onHeaderIdle(headerView);
        }
    }

    protected void notifyHeaderReady(){
        if(refreshStateListener!=null){
            refreshStateListener.onHeaderReady(headerView);
        }
    }

    protected void notifyHeaderRelease(){
        if(refreshStateListener!=null){
            refreshStateListener.onHeaderRelease(headerView);
        }
    }

    protected void notifyHeaderRefreshing(){
        if(refreshStateListener!=null){
            refreshStateListener.onHeaderRefreshing(headerView);
        }
    }

    protected void notifyRefreshSucceeded(){
        if(refreshStateListener!=null){
            refreshStateListener.onHeaderRollback(headerView);
        }
    }

    protected void notifyRefreshFailed(){
        if(refreshStateListener!=null){
            refreshStateListener.onHeaderRollbackDone(headerView);
        }
    }

    /**
     * Custom actions envoked by change on state of footer view
     */
    protected void showFooter() {
        if (footerView != null) {
            LayoutParams params=(LayoutParams) footerView.getLayoutParams();
            params.height=footerHeight;
            footerView.setLayoutParams(params);
        }
        if(moreStateListener!=null)
            moreStateListener.onFooterReset(footerView);
    }

    protected void notifyFooterLoading(){
        if(moreStateListener!=null)
            moreStateListener.onFooterLoading(footerView);
    }

    /**
     * Clamps the height to the range 0 to maxHeaderHeight (with a max of 320, 400 becomes 320 and
     * -15 becomes 0) and touches the layout params only when the value changes, avoiding needless
     * relayouts.
     */
    private void setHeaderHeight(int height, boolean scrollToTop) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        height = height > maxHeaderHeight ? maxHeaderHeight : height;
        height = height < 0 ? 0 : height;
        if (params.height != height) {
            params.height = height;
            headerView.setLayoutParams(params);
        }
        // Selecting row 0 keeps the header, which is the first row, at the top while it grows or
        // shrinks.
        if (scrollToTop)
            setSelection(0);
    }

    /**
     * Times the header's return: it ends at 0 when it starts at or below refreshThreshold, or
     * settles at refreshThreshold when it starts above it.
     */
    class RollbackAnimation extends Animation {

        private int startHeight;
        private int targetHeight;
        private boolean refreshing;
        int currentHeight;
        private int heightDelta;
        final PinnedSectionListView owner = PinnedSectionListView.this;

        public RollbackAnimation(int startHeight, boolean refreshing) {
            this.startHeight = startHeight;
            this.refreshing = refreshing;
            currentHeight = startHeight;
            if (startHeight <= refreshThreshold)
                targetHeight = 0;
            else
                targetHeight = refreshThreshold;

            // Example with a 120 threshold: a start of 200 targets 120 with a delta of -80, so
            // halfway through the header is 160; a start of 90 targets 0.
            heightDelta = targetHeight - startHeight;
            this.setAnimationListener(new PinnedSectionAnimationListener(this,PinnedSectionListView.this));
        }

        @Override
        protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
            // The Transformation is left untouched, so the list itself is not moved or faded; each
            // frame only resizes the header.
            currentHeight = (int) (startHeight + heightDelta * interpolatedTime);
            setHeaderHeight(currentHeight, refreshing);
        }

    }



    public static interface MoreListener{
        public void onLoadMore();
    }

    public static interface RefreshListener{
        public void onRefresh();
    }

    /**
     * Method defined to check whether should show moreView at the end of listView
     */
    public static interface MoreChecker{
        /**
         * Its answer is stored in hasMore; false collapses the footer through hideFooter.
         */
        public boolean hasMore(View moreView);
    }

    /**
     * Methods to define how the header view changed on a specific event
     */
    public static interface HeaderStateListener{
        void onHeaderIdle(View header);
        void onHeaderReady(View header);
        void onHeaderRelease(View header);
        void onHeaderRefreshing(View header);
        void onHeaderRollback(View header);
        void onHeaderRollbackDone(View header);
    }

    /**
     * Methods to define how the footer view changed on a specific event
     */
    public static interface FooterStateListener{
        void onFooterReset(View footer);
        void onFooterLoading(View footer);
        void onFooterFinished(View footer);
    }

    enum PullState{IDLE, READY, PULL_HEADER, PULL_FOOTER, ROLLBACK, REFRESH, MORE}
}
