package com.zalbevia.teacher.activity.hw;

/**
 * Shows the current question in the content adapter.
 */
class RefreshContentRunnable implements Runnable {
    final HwContentActivity activity;

    RefreshContentRunnable(final HwContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads the current question when the runnable runs, not when it is posted.
        activity.contentAdapter.updateSelection(activity.homeworkManager.getCurrentQuestion());
    }
}
