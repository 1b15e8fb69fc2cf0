/*
 * Tap handler on StudentStatActivity that opens its share dialog through showShareDialog2; it
 * reloads nothing itself.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentStatReloadClickListener implements View.OnClickListener {

    final StudentStatActivity activity;

    StudentStatReloadClickListener(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showShareDialog2();
    }

}
