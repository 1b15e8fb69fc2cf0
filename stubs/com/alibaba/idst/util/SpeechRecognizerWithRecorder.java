// Stand-in for Alibaba NLS's SpeechRecognizerWithRecorder (not served by any registry): records 16 kHz mono PCM and hands it on, but has no recognition service, so the task ends in onTaskFailed.
package com.alibaba.idst.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class SpeechRecognizerWithRecorder {
    /** Error code of this stand-in: there is no recognition service. */
    public static final int ERROR_NO_SERVICE = 40000;
    private static final int RATE = 16000;
    private final SpeechRecognizerWithRecorderCallback callback;
    private volatile boolean running;
    private String token, appKey;
    private boolean inverseTextNormalization, punctuationPrediction, intermediateResult;

    SpeechRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        this.callback = callback;
    }

    public void setToken(String value) {
        token = value;
    }

    public void setAppkey(String value) {
        appKey = value;
    }

    /** Whether results write numbers as digits. */
    public void enableInverseTextNormalization(boolean value) {
        inverseTextNormalization = value;
    }

    /** Whether results get punctuation. */
    public void enablePunctuationPrediction(boolean value) {
        punctuationPrediction = value;
    }

    /** Whether partial results are reported while speaking. */
    public void enableIntermediateResult(boolean value) {
        intermediateResult = value;
    }

    /** Starts recording on a worker thread; returns 0. The callback hears the audio, then onTaskFailed once stopped. */
    public int start() {
        if (running) {
            return -1;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long total = record();
                running = false;
                callback.onTaskFailed(total == 0 ? "no audio was recorded" : "no speech recognition service in this build", ERROR_NO_SERVICE);
                callback.onChannelClosed("closed", 0);
            }
        }, "SpeechRecognizer").start();
        return 0;
    }

    /** Stops recording. */
    public int stop() {
        running = false;
        return 0;
    }

    private long record() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (RuntimeException e) {
            return 0;
        }
        long total = 0;
        try {
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return 0;
            }
            record.startRecording();
            callback.onRecognizedStarted("started", 0);
            byte[] buffer = new byte[size];
            while (running) {
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) {
                    break;
                }
                if (n > 0) {
                    total += n;
                    callback.onVoiceData(buffer, n);
                    callback.onVoiceVolume(volume(buffer, n));
                }
            }
            record.stop();
        } catch (RuntimeException e) {
            // the microphone failed; what was handed on stays
        } finally {
            record.release();
        }
        return total;
    }

    /** 0 to 100 from the loudest sample. */
    private static int volume(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
        }
        return peak * 100 / 32768;
    }
}
