/*
 * Runs on the main looper after SaveMicroLessonTask. It posts the content list event on the event
 * bus, hides the loading view, shows a saved toast and finishes the activity.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.ToastUtil;

class SaveMicroLessonFinishTask implements Runnable {
    final SaveMicroLessonTask owner;
    final EventMessages.ContentListEvent result;
    SaveMicroLessonFinishTask(SaveMicroLessonTask owner, EventMessages.ContentListEvent result) {
        this.owner = owner;
        this.result = result;
    }
    @Override
    public void run() {
        EventBusManager.getInstance().post(result);
        owner.owner.activity.hideLoading();
        ToastUtil.showShort("保存成功");
        owner.owner.activity.finish();
    }
}
