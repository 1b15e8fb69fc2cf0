/*
 * Slides the activity's rootView up from one view-height below its place to its resting position
 * over 300 ms, and its listener makes the view visible as the animation starts.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.animation.ObjectAnimator;

class ShowViewRunnable implements Runnable {

    final AddLessonToBookActivity activity;

    ShowViewRunnable(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The height is read at run time; before rootView is laid out getHeight returns 0, and the
        // slide would then start where it ends.
        final ObjectAnimator show = ObjectAnimator.ofFloat(
                activity.rootView,
                "translationY", activity.rootView.getHeight(), 0);
        show.setDuration(300);
        show.addListener(new ShowViewAnimatorListener(this));
        show.start();
    }
}
