/*
 * Timer task that VideoTranscodeTask schedules every 100 ms. Each tick posts a
 * ConvertProgressUpdater to the activity handler and estimates progress as the output file's
 * current length divided by the expected size.
 */
package com.zalbevia.teacher.activity;

import java.io.File;
import java.util.TimerTask;

class ConvertProgressTask extends TimerTask{
    final VideoTranscodeTask convertTask;
    final File file;
    final float expectedSize;

    ConvertProgressTask(VideoTranscodeTask task,File file,float expectedSize){
        this.convertTask = task;
        this.file = file;
        this.expectedSize = expectedSize;

    }

    @Override
    public void run() {
        try{
            // The update is posted before the new value is computed, so the view may draw the
            // previous tick's estimate.
            convertTask.activity.handler.post(new ConvertProgressUpdater(this));
            final float fileSize = file.length();
            final float progress = fileSize / expectedSize;
            // Progress only moves forward: 0.4 followed by 0.35 keeps 0.4. It can exceed 1, which
            // the updater clamps.
            if (progress >= convertTask.activity.progress) {
                convertTask.activity.progress = progress;
            }
        }catch (Exception ignored){

        }

    }
}
