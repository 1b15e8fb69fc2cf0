/*
 * Closes the vertical video screen on click by finishing the activity.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class VerticalVideoCloseClickListener implements View.OnClickListener {
    final VerticalVideoActivity activity;

    VerticalVideoCloseClickListener(VerticalVideoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
