/*
 * When run, calls fullScroll with View.FOCUS_DOWN on the activity's sv.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final AddMicroLessonContentActivity activity;
    ScrollToBottomTask(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.sv.fullScroll(View.FOCUS_DOWN);
    }
}
