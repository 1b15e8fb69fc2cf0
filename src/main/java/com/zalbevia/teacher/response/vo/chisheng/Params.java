package com.zalbevia.teacher.response.vo.chisheng;

/**
 * Evaluation parameters sent to the Chivox engine as JSON.
 */
public class Params {
    public String coreProvideType; // "cloud"
    public int soundIntensityEnable; // 1 开启音量回调
    public App app;
    public Audio audio;
    public Request request;
}
