/*
 * Runnable that sets the layout's descendant focusability to FOCUS_AFTER_DESCENDANTS, so that
 * focus goes to the layout itself only when none of its children takes it.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lets the children of the layout take focus again.
 */
class FocusDescendantsRunnable implements Runnable {
    final StudentHwCoverActivity activity;
    final LinearLayout layout;

    FocusDescendantsRunnable(final StudentHwCoverActivity activity, final LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
