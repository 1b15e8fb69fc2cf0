package com.zalbevia.teacher.VAPPSdk.classifier;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Generic interface for interacting with different recognition engines.
 */
public interface Classifier {
    /**
     * Takes one bitmap and returns recognitions, each read by title and confidence.
     */
    List<Recognition> recognizeImage(final Bitmap bitmap);

    void enableStatLogging(final boolean debug);

    String getStatString();

    void close();
}
