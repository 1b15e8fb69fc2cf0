/*
 * Cancel button of the delete confirmation dialog that DeleteSelectedClickListener shows. Its
 * click runs no code.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final DeleteSelectedClickListener owner;

    CancelClickListener(DeleteSelectedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //cancel
    }
}
