/*
 * Closes the PPT selection dialog when its close button is tapped.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class PptCloseClickListener implements View.OnClickListener {

    final PptSelectDialog owner;

    PptCloseClickListener(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
