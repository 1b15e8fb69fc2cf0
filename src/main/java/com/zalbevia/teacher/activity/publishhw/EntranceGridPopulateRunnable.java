/*
 * Captures an entrance group and a GridLayout and, when run, hands the group's entranceTypes to
 * the activity's addTypeItems to fill that grid.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.widget.GridLayout;

import com.zalbevia.teacher.response.vo.EntranceGroup;

class EntranceGridPopulateRunnable implements Runnable {
    final SelectPublishTypeActivity activity;
    final EntranceGroup group;
    final GridLayout layout;

    EntranceGridPopulateRunnable(SelectPublishTypeActivity activity, EntranceGroup group, GridLayout layout) {
        this.activity = activity;
        this.group = group;
        this.layout = layout;
    }

    @Override
    public void run() {
        activity.addTypeItems(group.entranceTypes, layout);
    }
}
