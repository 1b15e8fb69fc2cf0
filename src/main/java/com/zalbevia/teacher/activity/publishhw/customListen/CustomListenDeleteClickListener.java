/*
 * Asks the user to confirm deleting the checked topics; the confirm click is passed to a separate
 * listener that does the deletion.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class CustomListenDeleteClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CustomListenDeleteClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing checked, the click is ignored and no dialog appears.
        if (activity.checkedTopicIds.isEmpty()) {
            return;
        }
        activity.showConfirmCancelDialog("确定删除素材？", new CustomListenDeleteConfirmListener(this), null);
    }
}
