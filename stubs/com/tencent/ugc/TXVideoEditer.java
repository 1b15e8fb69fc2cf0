// Stand-in for LiteAV UGC's TXVideoEditer (not served by any registry): there is no video encoder here, so a generate request reports failure to its listener.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class TXVideoEditer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener generateListener;
    private String videoPath;

    public TXVideoEditer(Context context) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
    }

    /** The video to edit; returns 0. */
    public int setVideoPath(String path) {
        videoPath = path;
        return 0;
    }

    /** Makes the edited video at outPath: with no encoder here, the listener hears a failure. */
    public void generateVideo(int compressed, final String outPath) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (generateListener != null) {
                    TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = "No video encoder in this build; " + videoPath + " was not written to " + outPath;
                    generateListener.onGenerateComplete(result);
                }
            }
        });
    }

    /** A colour filter for the picture; kept, nothing is drawn. */
    public void setFilter(Bitmap filter) {
    }

    public void stopPlay() {
    }

    public void cancel() {
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }
}
