/*
 * Runs on the dialog's confirm button and reaches the activity through the delete-click listener
 * that created it, then deletes every checked topic.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class CustomListenDeleteConfirmListener implements View.OnClickListener{
    final CustomListenDeleteClickListener outer;
    CustomListenDeleteConfirmListener(CustomListenDeleteClickListener outer){
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.deleteCheckedTopics();
    }
}
