/*
 * A click listener whose onClick does nothing; attaching it makes a view take clicks with no
 * effect.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class EditCustomListenNoOpClickListener implements View.OnClickListener {
    final EditCustomListenReadActivity activity;

    EditCustomListenNoOpClickListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
