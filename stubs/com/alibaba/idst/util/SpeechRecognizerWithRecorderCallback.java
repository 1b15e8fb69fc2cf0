// Stand-in for Alibaba NLS's SpeechRecognizerWithRecorderCallback (not served by any registry).
package com.alibaba.idst.util;

public interface SpeechRecognizerWithRecorderCallback {
    void onRecognizedStarted(String message, int code);

    void onTaskFailed(String message, int code);

    void onRecognizedResultChanged(String message, int code);

    void onRecognizedCompleted(String message, int code);

    void onChannelClosed(String message, int code);

    void onVoiceData(byte[] data, int length);

    void onVoiceVolume(int volume);
}
