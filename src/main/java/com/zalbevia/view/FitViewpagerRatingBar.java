/*
 * Rating bar that stops a ViewPager from taking over its gestures. While a finger is down on the
 * bar, the ViewPager is told not to intercept touches, and lifting the finger allows it again. It
 * works only after setViewPager has been called.
 */
package com.zalbevia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.willy.ratingbar.BaseRatingBar;

public class FitViewpagerRatingBar extends BaseRatingBar {

    private ViewPager viewPager;

    public FitViewpagerRatingBar(Context context) {
        super(context);
    }

    public FitViewpagerRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitViewpagerRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP are handled. A CANCEL leaves interception disabled until the next UP.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(viewPager!=null) viewPager.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                if(viewPager!=null) viewPager.requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The base class still gets every event, so rating still works as usual.
        return super.onTouchEvent(event);
    }
}
