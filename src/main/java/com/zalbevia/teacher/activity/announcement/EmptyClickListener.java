/*
 * Cancel button of the delete dialog. Its click does nothing, so no delete request is sent.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final DeleteClickListener parent;

    EmptyClickListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

    }
}
