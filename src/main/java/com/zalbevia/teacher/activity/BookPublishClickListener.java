package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Publish: opens the publish form for the homework of the selected questions.
 */
class BookPublishClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BookPublishClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.getSelectedCount() == 0) {
            activity.showText("您还未选择任何课程");
            return;
        }
        HwPublishActivity.start(activity, activity.dataService.getHomework());
    }
}
