/*
 * Back button of SystemJudgeHwListActivity: it posts an IntegerEvent with no homework id, while
 * HomeworkApproveCallback sends clazzHwId, and then finishes the activity.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class SystemJudgeHwListBackClickListener implements View.OnClickListener {

    final SystemJudgeHwListActivity activity;

    SystemJudgeHwListBackClickListener(SystemJudgeHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBusManager.getInstance().post(new EventMessages.IntegerEvent());
        activity.finish();
    }

}
