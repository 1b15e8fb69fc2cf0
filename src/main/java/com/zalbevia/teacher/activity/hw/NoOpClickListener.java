/*
 * Click listener tied to a HwCoverDeleteClick; its onClick does nothing when the view is clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final HwCoverDeleteClick owner;

    NoOpClickListener(HwCoverDeleteClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
