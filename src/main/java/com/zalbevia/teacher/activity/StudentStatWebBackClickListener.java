/*
 * Back button of StudentStatActivity's web page: it steps back through the web view's history
 * first and finishes the activity only when no earlier page remains.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentStatWebBackClickListener implements View.OnClickListener {

    final StudentStatActivity activity;

    StudentStatWebBackClickListener(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.webView.canGoBack())
            activity.webView.goBack();
        else
            activity.finish();
    }

}
