/*
 * Closes the About screen on a click by finishing the activity this listener was built with.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener{

    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
