/*
 * Receives progress and the final result of the run started by DownloadClickListener, reaching the
 * activity through that listener. Progress values go straight to the progress view. On success the
 * homework fetched by homeworkManager is stored on the activity and a viewer screen is chosen by
 * its type code; on failure the first error goes to the network manager's handler, or a generic
 * message appears when there are no errors. The progress view is hidden in every outcome.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.hw.HwCommonActivity;
import com.zalbevia.teacher.activity.hw.HwContentActivity;
import com.zalbevia.teacher.activity.hw.NewClickReadActivity;
import com.zalbevia.teacher.activity.hw.SongActivity;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class DownloadResultCallback implements HomeworkManager.ProgressListener {

    final DownloadClickListener downloadClick;


    DownloadResultCallback(DownloadClickListener downloadClickListener) {
        this.downloadClick = downloadClickListener;
    }

    @Override
    public void onProgress(float progress) {
        downloadClick.activity.updateProgressView(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        if(success){
            downloadClick.activity.hideLoading();
            downloadClick.activity.homework = downloadClick.activity.homeworkManager.getHomework();

            // A null homework, or one with null or empty topics, only shows a message and opens no
            // viewer.
            if(downloadClick.activity.homework != null && downloadClick.activity.homework.topics != null && downloadClick.activity.homework.topics.size()>0){

                // Types 1, 9, 10 and 4 open HwContentActivity with 3, type 6 the click-read
                // screen, type 11 HwCommonActivity and types 7 and 8 the song screen; any other
                // type opens nothing, though the progress view is still hidden.
                if(downloadClick.activity.homework.type == 1 ||
                        downloadClick.activity.homework.type == 9 ||
                        downloadClick.activity.homework.type == 10){
                    HwContentActivity.start(downloadClick.activity, downloadClick.activity.homework, 3);
                }
                else if(downloadClick.activity.homework.type == 4){
                    HwContentActivity.start(downloadClick.activity, downloadClick.activity.homework, 3);

                }
                else if(downloadClick.activity.homework.type == 6){
                    NewClickReadActivity.launchForHomework(downloadClick.activity, downloadClick.activity.homework, 1);
                }else if(downloadClick.activity.homework.type == 11){
                    HwCommonActivity.start(downloadClick.activity, downloadClick.activity.homework, true);
                }else if(downloadClick.activity.homework.type == 8 || downloadClick.activity.homework.type == 7){
                    SongActivity.start(downloadClick.activity, downloadClick.activity.homework, (byte) 2);
                }


            }else{
                downloadClick.activity.showText("练习出了一点问题");
            }
        }else{
            // Only the first error is handled; any others in the list are ignored.
            if(errors != null && errors.size()>0){
                downloadClick.activity.networkManager.handleError(errors.get(0), null);
            }else{
                downloadClick.activity.showText("下载失败");
            }
        }

        downloadClick.activity.hideProgressView();

    }
}
