/*
 * Hides the empty or network hint and runs a full reload behind the loading overlay.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class EmptyRetryClickListener implements View.OnClickListener {

    EmptyRetryClickListener(ClassHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    ClassHomeworkFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.hideView(fragment.emptyView);
        fragment.loadHomeworks(true);
    }

}
