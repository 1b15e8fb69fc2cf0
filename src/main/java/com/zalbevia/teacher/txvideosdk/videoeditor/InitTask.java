package com.zalbevia.teacher.txvideosdk.videoeditor;

/**
 * Asks the info reader for the thumbnail strip: ten frames spread over the clip, each handed to
 * the activity's sampleProcess.
 */
class InitTask implements Runnable {
    final TCVideoEditorActivity activity;

    InitTask(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoReader.getSampleImages(10, activity.clipInfo.getFilePath(), activity);
    }
}
