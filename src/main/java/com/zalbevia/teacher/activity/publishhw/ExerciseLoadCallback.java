/*
 * Handles the reply to a request tied to BookDownloadProgressListener's activity. On success it
 * takes the homework kept by the activity's homeworkManager, sets its label and opens the homework
 * screen chosen by hwType. If there is no homework or no topics, it shows an error text instead.
 * Failures are reported through the network manager or as a download-failure text. Both outcomes
 * end by hiding the loading and progress views.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.hw.HwCommonActivity;
import com.zalbevia.teacher.activity.hw.HwContentActivity;
import com.zalbevia.teacher.activity.hw.NewClickReadActivity;
import com.zalbevia.teacher.activity.hw.SongActivity;

class ExerciseLoadCallback implements ResponseListener {
    final BookDownloadProgressListener host;

    ExerciseLoadCallback(BookDownloadProgressListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The homework comes from homeworkManager rather than from response, and is kept on the
        // activity for the screens opened below.
        host.activity.homework = host.activity.homeworkManager.getHomework();
        // A null homework, null topics or an empty topic list all fall through to the error text
        // in the else branch.
        if (host.activity.homework != null && host.activity.homework.topics != null && host.activity.homework.topics.size() > 0) {
            // info is set from the activity's type label before the homework is handed to the next
            // screen.
            host.activity.homework.info = host.activity.getTypeLabel();
            // hwType picks the screen to open. publishType 5 passes 2 to start and any other
            // value passes 1. An hwType outside these branches opens nothing.
            if (host.activity.hwType == 1 || host.activity.hwType == 9 || host.activity.hwType == 10)
                HwContentActivity.start(host.activity, host.activity.homework, host.activity.publishType == 5 ? 2 : 1);
            else if (host.activity.hwType == 4)
                HwContentActivity.start(host.activity, host.activity.homework, 1);
            else if (host.activity.hwType == 6)
                NewClickReadActivity.launchForHomework(host.activity, host.activity.homework, 1);
            else if (host.activity.hwType == 11)
                HwCommonActivity.start(host.activity, host.activity.homework, false);
            else if (host.activity.hwType == 8 || host.activity.hwType == 7)
                SongActivity.start(host.activity, host.activity.homework);
        } else
            host.activity.showText("练习出了一点问题");
        // This runs after either branch, so the loading and progress views close even when no
        // screen is opened.
        host.activity.hideLoading();
        host.activity.hideProgressView();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        // With a BaseException the network manager reports it, with no throwable passed. With
        // none, a generic download-failure text is shown.
        if (e != null)
            host.activity.networkManager.handleError(e, null);
        else
            host.activity.showText("下载失败");
        host.activity.hideLoading();
        host.activity.hideProgressView();
    }
}
