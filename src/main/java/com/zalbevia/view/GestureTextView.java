/*
 * Text view that reports press and release to a GestureListener. It consumes every touch event and
 * asks its parent not to intercept, so scrolling parents cannot take the gesture away midway.
 */
package com.zalbevia.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GestureTextView extends AppCompatTextView {

    GestureListener gestureListener;

    public GestureTextView(Context context) {
        super(context);
    }

    public GestureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface GestureListener {
        void onPress();
        void onRelease();
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // CANCEL counts as a release, so a pressed state ends even when the gesture is aborted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(gestureListener != null) {
                    gestureListener.onPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(gestureListener != null) {
                    gestureListener.onRelease();
                }
                break;
        }
        // Called on every event, so the parent never intercepts after the first DOWN; getParent
        // must not be null while touches arrive.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true for all events keeps the whole gesture coming to this view, including the
        // later MOVE and UP.
        return true;
    }
}
