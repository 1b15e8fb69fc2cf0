/*
 * Background half of saving. It clears each item's selected flag, wraps the list in a
 * ContentListEvent and deletes the files of dropped non-text items. It then posts
 * SaveMicroLessonFinishTask to the activity's main looper so that UI work happens there.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.view.weiKeContent.MicroLessonContent;

import java.util.List;

class SaveMicroLessonTask implements Runnable {
    final SaveMicroLessonClickListener owner;
    final List contents;
    SaveMicroLessonTask(SaveMicroLessonClickListener owner, List contents) {
        this.owner = owner;
        this.contents = contents;
    }
    @Override
    public void run() {
        EventMessages.ContentListEvent contentListEvent = new EventMessages.ContentListEvent();
        
        for (int i = 0; i < contents.size(); i++) {
            MicroLessonContent item = (MicroLessonContent) contents.get(i);
            item.selected = false;
        }
        contentListEvent.contents = contents;
        
        // delete the files of non-text items that were removed from the list
        if (owner.activity.newData != null && owner.activity.newData.size() > 0) {
            for (int i = 0; i < owner.activity.newData.size(); i++) {
                MicroLessonContent item = (MicroLessonContent) owner.activity.newData.get(i);
                // contains uses MicroLessonContent equality. For example, a photo item in newData
                // that is no longer in contents has its filePath deleted, while a missing text
                // item of contentType 1 is skipped.
                if (!contents.contains(item) && item.contentType != 1) {
                    FileUtils.delete(item.filePath);
                }
            }
        }

        // The event is built here but posted only by SaveMicroLessonFinishTask on the main thread.
        new Handler(owner.activity.getMainLooper()).post(new SaveMicroLessonFinishTask(this, contentListEvent));
    }
}
