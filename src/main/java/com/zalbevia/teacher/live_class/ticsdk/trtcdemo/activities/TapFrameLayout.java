/*
 * FrameLayout that reports a single tap to an OnTapListener while passing every touch event on to
 * its children unchanged. A press counts as a tap when it is released within 300 ms of going down
 * and the finger never moved farther than the system touch slop from its starting point.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TapFrameLayout extends FrameLayout {

    /**
     * Longest press, in milliseconds, that still counts as a tap; it is measured on elapsed real
     * time, so wall-clock changes do not affect it.
     */
    private static long TAP_TIMEOUT_MS = 300;

    private float downX;
    private float downY;
    private long downTime;
    private boolean tapPending;

    private OnTapListener tapListener;

    public TapFrameLayout(Context context) {
        super(context);
    }

    public TapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TapFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                downTime = SystemClock.elapsedRealtime();
                // Every down starts a fresh candidate tap at the current raw position and time.
                tapPending = true;
                break;
            case MotionEvent.ACTION_UP:
                long deltaTime = SystemClock.elapsedRealtime() - downTime;
                // Example: a down at time 1000 and an up at 1250 give 250 ≤ 300, so onTap fires
                // unless a move cancelled it; an up at 1400 gives 400, and nothing fires.
                if (tapListener != null && tapPending && deltaTime <= TAP_TIMEOUT_MS) {
                    tapListener.onTap();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tapPending) {
                    float currentX = ev.getRawX();
                    float currentY = ev.getRawY();
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

                    // Straight-line distance in raw screen pixels: with a slop of 8, moving from
                    // (100, 100) to (110, 108) gives about 12.8, which cancels the tap until the
                    // next down.
                    if ((float) Math.sqrt(Math.pow(currentX - downX, 2) + Math.pow(currentY - downY, 2)) > touchSlop) {
                        tapPending = false;
                    }

                }
                break;
            default:
                break;
        }

        // The event is always forwarded, so tap detection never keeps children from receiving it.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTapListener {
        void onTap();
    }
}
