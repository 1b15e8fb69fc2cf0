/*
 * Click handler for the preview button. It shows a toast while nothing is selected; otherwise it
 * starts the download on the activity.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Preview: downloads the selected questions; BookDownloadCallback opens the preview.
 */
class BookPreviewClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BookPreviewClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.getSelectedCount() == 0) {
            activity.showText("您还未选择任何课程");
            return;
        }
        activity.downloadBook();
    }
}
