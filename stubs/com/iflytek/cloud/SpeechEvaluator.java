// Stand-in for iFlytek MSC's SpeechEvaluator (not served by any registry): there is no evaluation service here, so a started evaluation reports an error to its listener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    /** Error code of this stand-in: nothing here can evaluate speech. */
    public static final int ERROR_NO_ENGINE = 20999;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean evaluating;

    private SpeechEvaluator() {
    }

    /** Makes an evaluator; the init listener, if any, hears 0. */
    public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 (started); the listener then hears onError, as there is no evaluation service. */
    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        evaluating = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                evaluating = false;
                listener.onError(new SpeechError(ERROR_NO_ENGINE, "No speech evaluation service in this build"));
            }
        });
        return 0;
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    /** Ends the audio; the answer of the session still comes to its listener. */
    public void stopEvaluating() {
    }
}
