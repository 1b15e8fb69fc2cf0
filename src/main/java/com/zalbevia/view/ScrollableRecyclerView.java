/*
 * A RecyclerView whose own touch handling can be switched off. While forbidScroll is set,
 * onTouchEvent returns false without reaching RecyclerView's handler, so drags delivered there do
 * not scroll the list.
 */
package com.zalbevia.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableRecyclerView extends RecyclerView {

    private boolean forbidScroll;

    public ScrollableRecyclerView(Context context) {
        super(context);
    }

    public ScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void  setForbidScroll(boolean forbidScroll){
        this.forbidScroll = forbidScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !forbidScroll && super.onTouchEvent(e);
    }
}
