/*
 * Holds one entrance group and its GridLayout. When run, it adds the group's entranceTypes to that
 * layout through the activity's addTypeItems.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.widget.GridLayout;

import com.zalbevia.teacher.response.vo.EntranceGroup;

class EntranceGroupRunnable implements Runnable {
    final SelectPublishTypeActivity activity;
    final EntranceGroup group;
    final GridLayout layout;

    EntranceGroupRunnable(SelectPublishTypeActivity activity, EntranceGroup group, GridLayout layout) {
        this.activity = activity;
        this.group = group;
        this.layout = layout;
    }

    @Override
    public void run() {
        activity.addTypeItems(group.entranceTypes, layout);
    }
}
