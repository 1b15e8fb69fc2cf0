/*
 * Describes a TensorFlow image classifier: where its graph and label files are, its square input
 * size, its normalisation values, its layer names and its per-label thresholds.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

import java.util.List;

public class CvModel {
    // 模型地址
    public String cmModelUrl;

    // pb模型
    public String tfModelUrl;

    public String tfModelPath;

    // label信息
    public String tfLabelUrl;

    public String tfLabelPath;

    // 图片输入的尺寸（正方形，边长）
    public int inputSize;

    public int imageMean;

    public int imageStd;

    // 输入层的名称
    public String inputName;

    // 输出层的名称
    public String outputName;

    // 与当前模型的label一一对应的信息
    public List<LabelData> labelDataList;

}
