/*
 * Three listener interfaces through which the edit panel reports a cut reset or a new segment, a
 * chosen filter bitmap, and a playback speed rate.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.graphics.Bitmap;

public class EditorCallbacks {
    public interface CutListener {
        public void onCutReset();
        public void onSegmentChanged(int segmentFrom, int segmentTo);
    }

    public interface FilterListener {
        public void onFilterChanged(Bitmap bitmap);
    }

    public interface SpeedListener {
        public void onSpeedChanged(float speedRate);
    }
}
