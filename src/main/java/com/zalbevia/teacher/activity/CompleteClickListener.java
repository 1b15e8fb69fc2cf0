/*
 * Click listener on the complete button. It calls submit on the student homework detail screen
 * that it was built with.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Submits the judged answers.
 */
class CompleteClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    CompleteClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
