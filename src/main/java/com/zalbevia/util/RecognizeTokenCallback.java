/*
 * Receives a speech-recognition token from the network. If the recognizer is still in state 0, it
 * creates a recording recognizer bound to a RecognizerCallback, configures it with the token and
 * app key, starts it and moves the state to 1. A failure in state 0 is passed to the listener and
 * sets state 4. In any other state both outcomes are ignored.
 */
package com.zalbevia.util;

import android.util.Log;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AliyunRecognizeTokenResponse;

class RecognizeTokenCallback implements ResponseListener {

    final VoiceRecognizer.ConvertListener listener;
    final String audioPath;
    final VoiceRecognizer recognizer;

    RecognizeTokenCallback(VoiceRecognizer recognizer, VoiceRecognizer.ConvertListener listener, String audioPath) {
        this.recognizer = recognizer;
        this.listener = listener;
        this.audioPath = audioPath;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        final AliyunRecognizeTokenResponse tokenResponse = (AliyunRecognizeTokenResponse) result;
        handleToken(tokenResponse);
    }

    public void handleToken(AliyunRecognizeTokenResponse tokenResponse) {
        // A token that arrives after the recognizer has left state 0 is dropped, so a late
        // response cannot start recording.
        if (recognizer.state == 0) {
            Log.d(VoiceRecognizer.TAG, "onSuccess");
            VoiceRecognizer.RecognizerCallback recognizerCallback = recognizer.new RecognizerCallback(listener, audioPath);
            recognizer.recognizer = VoiceRecognizer.client.createRecognizerWithRecorder(recognizerCallback);
            recognizer.recognizer.setToken("" + tokenResponse.accessToken.token);
            recognizer.recognizer.setAppkey(tokenResponse.appKey);
            // Asks for normalized text with punctuation, and for final results only, with no
            // intermediate ones.
            recognizer.recognizer.enableInverseTextNormalization(true);
            recognizer.recognizer.enablePunctuationPrediction(true);
            recognizer.recognizer.enableIntermediateResult(false);
            recognizer.recognizer.start();
            listener.onStartRecognize();
            recognizer.state = 1;
        }
    }

    @Override
    public void onFailure(BaseException ex, Throwable t) {
        if (recognizer.state == 0) {
            listener.onError(ex.message);
            // State 4 stops this recognizer from later handling a token.
            recognizer.state = 4;
        }
    }
}
