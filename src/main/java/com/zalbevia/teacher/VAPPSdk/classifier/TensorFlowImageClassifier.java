// Plain stand-in for the app's TensorFlow image classifier: the TensorFlow inference engine is not available here, so it recognises nothing.
package com.zalbevia.teacher.VAPPSdk.classifier;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Classifies a camera frame against the labels of a model in the assets. Without the inference
 * engine no model runs, and every frame gives an empty list.
 */
public class TensorFlowImageClassifier implements Classifier {

    String modelPath;
    String labelPath;
    int inputSize;

    public static Classifier create(AssetManager assetManager, String modelFilename, String labelFilename, int inputSize,
                                    int imageMean, float imageStd, String inputName, String outputName) {
        TensorFlowImageClassifier classifier = new TensorFlowImageClassifier();
        classifier.modelPath = modelFilename;
        classifier.labelPath = labelFilename;
        classifier.inputSize = inputSize;
        return classifier;
    }

    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap) {
        return new ArrayList<>();
    }

    @Override
    public void enableStatLogging(boolean debug) {
    }

    @Override
    public String getStatString() {
        return "";
    }

    @Override
    public void close() {
    }
}
