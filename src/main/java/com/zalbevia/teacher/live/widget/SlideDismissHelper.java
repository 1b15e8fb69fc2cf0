/*
 * Turns horizontal swipes on a target layout into slide-out and slide-back moves. onTouchEvent
 * follows each gesture from down to release. A gesture becomes a swipe once horizontal travel
 * passes the touch slop and exceeds vertical travel. On release, a long or fast rightward swipe
 * animates a resting view off to the right. A long leftward swipe brings an already moved view
 * back with a layout animation. setTargetView must be called before a swipe is released.
 */
package com.zalbevia.teacher.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import com.zalbevia.teacher.R;

public class SlideDismissHelper {

    private static final String TAG = SlideDismissHelper.class.getSimpleName();

    private Context context;
    LayoutAnimationController layoutAnimation;
    Animation slideInAnimation;

    /**
     * Read once at construction and used as the slide-out distance. The release thresholds read
     * the current width instead.
     */
    private float screenWidth;
    private float touchSlop;
    private ValueAnimator animator;
    private boolean isSwiping = false;
    private float downX, downY;
    private VelocityTracker tracker;

    RelativeLayout targetView;

    public SlideDismissHelper(Context context){
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();

        animator = new ValueAnimator();
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new SlideAnimatorUpdateListener(this));

        slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_slice_in_right);
        slideInAnimation.setDuration(150);
        slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        layoutAnimation = new LayoutAnimationController(slideInAnimation);
        // Children run the slide-in from the last one to the first.
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
    }

    public void setTargetView(RelativeLayout targetView){
        this.targetView = targetView;
    }

    public boolean onTouchEvent(MotionEvent event){
        // Events that arrive while the slide-out runs are consumed without being tracked, so no
        // new gesture starts partway through.
        if(animator.isRunning()){
            return true;
        }
        // A tracker is obtained lazily for each gesture and recycled on up or cancel.
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                tracker.addMovement(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moveX = event.getRawX() - downX;
                int deltaX = (int)moveX;

                tracker.addMovement(event);
                // With units of 100, velocity is measured in pixels per 100 milliseconds. So v >
                // 1000 means faster than 10000 pixels per second.
                tracker.computeCurrentVelocity(100);
                float v = tracker.getXVelocity(-1);
                Log.d(TAG, "mVelocityX is " + v );
                if (isSwiping) {
                    // The distance threshold is one fifth of the screen width, using integer
                    // division. On a 1080-pixel-wide screen, a 216-pixel rightward drag is enough
                    // even when it is slow.
                    if(deltaX >= context.getResources().getDisplayMetrics().widthPixels / 5
                        || v > 1000) {
                        // Slides out only from rest, so a view that has already moved keeps its
                        // position.
                        if (targetView.getTranslationX() == 0) {
                            animator.setIntValues(0, (int) screenWidth);
                            animator.start();
                        }
                    }else if(deltaX < 0 - context.getResources().getDisplayMetrics().widthPixels / 5
                        && targetView.getTranslationX() > 0){
                        // Slide the view back in from the right edge
                        targetView.setLayoutAnimation(null);
                        // Runs only when the view has been moved right. The controller is
                        // reattached and replayed for the layout's children, and the translation
                        // then returns to 0.
                        targetView.setTranslationX((int) screenWidth);
                        targetView.setLayoutAnimation(layoutAnimation);
                        targetView.startLayoutAnimation();
                        targetView.setTranslationX(0);
                    }
                    // Cleared only inside this branch, because releases that were not swipes never
                    // set it.
                    isSwiping = false;

                }
                // Runs on every up or cancel, swipe or not, so the next gesture starts from fresh
                // coordinates and a new tracker.
                downX = 0;
                downY = 0;
                tracker.clear();
                tracker.recycle();
                tracker = null;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX1 = event.getRawX() - downX;
                float moveY = event.getRawY() - downY;
                tracker.addMovement(event);
                // Both distances are measured from the down point. A move of 30 pixels right and
                // 10 down becomes a swipe when the touch slop is below 30.
                if (!isSwiping && Math.abs(moveX1) > touchSlop && Math.abs(moveX1) > Math.abs(moveY)) {
                    isSwiping = true;
                }
                break;
        }
        // Every event is reported as consumed.
        return true;
    }

}
