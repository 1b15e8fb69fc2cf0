/*
 * Pairs a model label with the minimum confidence needed to accept it.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

public class LabelData {
    // label标签
    public String label;

    // 识别阈值(重写这个值时，label必须对应)
    public float recogRatio;
}
