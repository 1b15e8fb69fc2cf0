// Stand-in for Alibaba NLS's NlsClient (not served by any registry): makes recognizers.
package com.alibaba.idst.util;

public class NlsClient {
    public SpeechRecognizerWithRecorder createRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        return new SpeechRecognizerWithRecorder(callback);
    }
}
