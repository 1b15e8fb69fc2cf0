/*
 * Handles the cancel and confirm buttons of a dialog for one lesson. Cancel only closes the
 * dialog. Confirm checks every unchecked topic of the lesson whose type matches the host's
 * selectType. It then refreshes the topic count and the list and posts a LoadEvent. The listener
 * reads and writes selectType and selectedTopic on the BookLessonAdapter host.
 */
package com.zalbevia.teacher.adapter;

import android.app.Dialog;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.Topic;

class ConfirmDialogClickListener implements View.OnClickListener {
    final BookLessonAdapter host;
    final Dialog dialog;
    final Lesson lesson;

    ConfirmDialogClickListener(BookLessonAdapter host, Dialog dialog, Lesson lesson) {
        this.host = host;
        this.dialog = dialog;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel_btn:
                dialog.dismiss();
                break;
            case R.id.dialog_confirm_btn:
                // A selectType of -1 means no type has been picked, so confirm does nothing and
                // the dialog stays open.
                if (host.selectType != -1) {
                    dialog.dismiss();
                    byte type = host.selectType;
                    for (int j = 0; j < lesson.topics.size(); j++) {
                        Topic topic = lesson.topics.get(j);
                        if (type == host.activity.getTopicType(topic)) {
                            // Topics that are already checked are skipped. selectedTopic therefore
                            // ends as the last matching topic newly checked in this pass, and
                            // keeps its old value if there was none.
                            if (!topic.nativeIsChecked) {
                                host.selectedTopic = topic;
                                topic.nativeIsChecked = true;
                            }
                        }
                    }
                    host.activity.showTopicCount();
                    host.notifyDataSetChanged();
                    EventBusManager.getInstance().post(new EventMessages.LoadEvent());
                }
                break;
        }
    }
}
