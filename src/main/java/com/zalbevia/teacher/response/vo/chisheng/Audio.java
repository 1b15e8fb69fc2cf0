/*
 * Audio format fields: a type string, channel count, sample bytes and sample rate.
 */
package com.zalbevia.teacher.response.vo.chisheng;

public class Audio {
    public String audioType;
    public int channel;
    public int sampleBytes;
    public int sampleRate;
}
