/*
 * Animates a video frame from its current place into the activity's main video container over 200
 * ms. It then refreshes the up-wall button and, when the local group id is the one on the wall,
 * re-applies the video encoder settings. Positions and sizes are read when it runs, so both views
 * must already be laid out.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.FrameLayout;

class FlyToTargetAnimationRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;
    final FrameLayout layout;

    FlyToTargetAnimationRunnable(TICClassMainLandScopeActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        int[] viewLocation = new int[2];
        layout.getLocationInWindow(viewLocation);
        int[] targetLocation = new int[2];
        activity.videoContainer.getLocationInWindow(targetLocation);
        AnimatorSet animatorSet = new AnimatorSet();
        // A top-left pivot makes scaling grow right and down, so after translating by the window
        // offset the frame's corner meets the container's corner.
        layout.setPivotX(0);
        layout.setPivotY(0);
        // Scale is the size ratio: a frame 200 px wide moving into an 800 px container gets scaleX
        // 4. translationX is given one value, so it starts from the view's current translation,
        // while translationY starts at 0.
        animatorSet.playTogether(ObjectAnimator.ofFloat(layout, "translationX", targetLocation[0] - viewLocation[0]), ObjectAnimator.ofFloat(layout, "translationY", 0, targetLocation[1] - viewLocation[1])
                , ObjectAnimator.ofFloat(layout, "scaleX", 1, activity.videoContainer.getMeasuredWidth() * 1f / layout.getWidth()), ObjectAnimator.ofFloat(layout, "scaleY", 1, activity.videoContainer.getMeasuredHeight() * 1f / layout.getHeight()));
        animatorSet.setDuration(200);
        animatorSet.start();
        activity.updateUpWallButton();
        if (activity.groupId.equals(activity.upWallUserId)) {
            activity.updateVideoEncoderAsync();
        }
    }
}
