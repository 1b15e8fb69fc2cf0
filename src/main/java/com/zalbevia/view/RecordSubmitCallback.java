/*
 * Outcome callback for a RecordView. Both outcomes hide the host activity's loading indicator and
 * refresh the view, and only onStart also resets the audio view.
 */
package com.zalbevia.view;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.listener.StateListener;
import com.zalbevia.teacher.manager.EventBusManager;

class RecordSubmitCallback implements StateListener {

    final RecordView recordView;

    RecordSubmitCallback(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onStart() {
        ((BaseActivity) recordView.context).hideLoading();
        recordView.refreshView();
        recordView.resetAudioView();
        // Both paths post a CreateEvent on the event bus.
        EventBusManager.getInstance().post(new EventMessages.CreateEvent());
    }

    @Override
    public void onStop() {
        ((BaseActivity) recordView.context).hideLoading();
        recordView.refreshView();
        EventBusManager.getInstance().post(new EventMessages.CreateEvent());
    }

}
