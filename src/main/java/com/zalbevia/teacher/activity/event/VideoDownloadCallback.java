/*
 * Tracks a work video download for the works adapter. Progress values go to the activity's
 * progress view, and a failure hides that view and toasts the error. A success hides it, posts a
 * sticky ShareDataEvent that carries a ShareHomeworkCallback, and then opens the vertical video
 * player.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.teacher.activity.VerticalVideoActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.StudentTask;

import java.io.File;

class VideoDownloadCallback implements DownloadListener {
    final EventCompetitionDetailActivity.BaseWorkAdapter adapter;
    final StudentTask task;
    final String videoPath;

    VideoDownloadCallback(EventCompetitionDetailActivity.BaseWorkAdapter adapter, StudentTask task, String videoPath) {
        this.adapter = adapter;
        this.task = task;
        this.videoPath = videoPath;
    }

    @Override
    public void onSuccess(File file) {
        adapter.activity.hideProgressView();
        EventMessages.ShareDataEvent event = new EventMessages.ShareDataEvent();
        event.listener = new ShareHomeworkCallback(this);
        EventBusManager.getInstance().postSticky(event);
        // The downloaded File is not read. The player starts with the videoPath given at
        // construction and a title made of the student's name plus a fixed suffix.
        VerticalVideoActivity.start(adapter.activity, videoPath, task.student.name + "的作品", true);
    }

    @Override
    public void onFailure(BaseException e, Throwable e1) {
        adapter.activity.hideProgressView();
        adapter.activity.getNetworkManager().showErrorToast(e, e1);
    }

    @Override
    public void onProgress(float progress) {
        adapter.activity.updateProgressView(progress);
    }
}
