package com.zalbevia.teacher.VAPPSdk.classifier;

/**
 * One result of a classifier: the label it recognised and how sure it is (0 to 1).
 */
public class Recognition {

    private final String title;
    private final Float confidence;

    public Recognition(String title, Float confidence) {
        this.title = title;
        this.confidence = confidence;
    }

    public String getTitle() {
        return title;
    }

    public Float getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return title + " (" + confidence + ")";
    }
}
