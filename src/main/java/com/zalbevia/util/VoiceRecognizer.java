/*
 * Records speech through a recognizer callback that writes the raw audio to a .pcm file beside the
 * given path and tracks a volume level. It then hands the recognized text and path to an
 * AudioConvertTask on a thread pool. convert resets the volume and state and requests a
 * recognition token, with the listener and path passed onward in that request's callback. stop
 * sets state 2 and stops the recognizer if one is set. The byte state is set to 0 on convert, 2 on
 * stop, 3 on completion and 4 on failure. The NlsClient is static, so every instance shares one.
 */
package com.zalbevia.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechRecognizerWithRecorder;
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkRequestManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.commons.lang.StringUtils;

public class VoiceRecognizer {

    static final String TAG = VoiceRecognizer.class.getSimpleName();
    static NlsClient client = new NlsClient();
    Handler handler = new Handler();
    AccountApiClient store;
    AudioPlayerManager cacheManager;
    byte state;
    SpeechRecognizerWithRecorder recognizer;
    private int volume;

    public VoiceRecognizer(Context context) {
        this.store = new AccountApiClient(context);
        this.cacheManager = AudioPlayerManager.getInstance(context);
    }

    public static VoiceRecognizer create(Context context) {
        return new VoiceRecognizer(context);
    }

    /**
     * Replaces everything from the last dot with the new extension, so "rec/a.mp3" becomes
     * "rec/a.pcm". The path must contain a dot, or substring receives -1 and throws.
     */
    public String toPcmPath(String path) {
        return path.substring(0, path.lastIndexOf(".")) + ".pcm";
    }

    /**
     * Same rule with .wav, so "rec/a.mp3" becomes "rec/a.wav".
     */
    public String toWavPath(String path) {
        return path.substring(0, path.lastIndexOf(".")) + ".wav";
    }

    public void convert(String filePath, VoiceRecognizer.ConvertListener listener) {
        setVolume(0);
        state = 0;
        store.loadAliyunRecognizeToken(new RecognizeTokenCallback(this, listener, filePath));
    }

    /**
     * onStartConvert runs on the calling thread before the task is queued on the shared cached
     * pool. voiceText may be empty or null, as the callbacks below pass it.
     */
    public void convertInBackground(final String voiceText, final VoiceRecognizer.ConvertListener listener, final String path) {
        listener.onStartConvert();
        ThreadUtils.getCachedPool().execute(new AudioConvertTask(this, path, listener, voiceText));
    }

    public void stop() {
        state = 2;
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public interface ConvertListener {
        void onStartConvert();

        void onEndConvert();

        void onSuccess(String voiceText, String filePath, String path);

        void onError(String message);

        void onStartTranslate();

        void onStartRecognize();

        void onSuccessWithTranslateFailed(String voiceText, String filePath, String path);

        void onRestartRecognize();
    }

    /**
     * Inner class, so its callbacks update the enclosing recognizer's state and volume. The
     * constructor opens the .pcm file. If opening fails, output stays null, and the later writes
     * and closes are caught.
     */
    class RecognizerCallback implements SpeechRecognizerWithRecorderCallback {
        private VoiceRecognizer.ConvertListener listener;
        private String path;
        private BufferedOutputStream output;

        public RecognizerCallback(VoiceRecognizer.ConvertListener listener, String path) {
            this.listener = listener;
            this.path = path;
            try {
                String pcmPath = toPcmPath(path);
                FileUtils.createOrExistsFile(pcmPath);
                this.output = new BufferedOutputStream(new FileOutputStream(new File(pcmPath)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRecognizedStarted(String s, int i) {
            Log.d(TAG, "onRecognizedStarted: " + s);
        }

        @Override
        public void onTaskFailed(String s, int i) {
            Log.d(TAG, "onTaskFailed: " + s);
            // On failure the partial recording is still closed. After the error is reported, the
            // recording is converted with empty text if its .pcm file exists. The failure text and
            // code are then passed to enqueueRequestWithCode.
            state = 4;
            try {
                output.flush();
                output.close();
            } catch (Exception e) {

            }
            listener.onError("语音识别出了点小问题（" + i + "）");
            if (FileUtils.isFileExists(toPcmPath(path))) convertInBackground("", listener, path);

            HomeworkRequestManager.getInstance().enqueueRequestWithCode(s, i);
        }

        @Override
        public void onRecognizedResultChanged(String s, int i) {

        }

        @Override
        public void onRecognizedCompleted(String s, int i) {
            state = 3;
            Log.e(TAG, "onRecognizedCompleted: " + s);
            try {
                output.flush();
                output.close();
            } catch (Exception e) {

            }
            String voiceText = null;
            // Takes the text from payload.result in the JSON result. Empty input or a missing
            // payload leaves it null, and an empty result or null is reported as an error, but
            // conversion still runs with that value.
            if (StringUtils.isNotEmpty(s)) {
                JSONObject json = JSONObject.parseObject(s);
                if (json.containsKey("payload")) {
                    voiceText = json.getJSONObject("payload").getString("result");
                }
            }
            if (StringUtils.isEmpty(voiceText)) listener.onError("语音识别出了点小问题（" + i + "）");
            convertInBackground(voiceText, listener, path);
        }

        @Override
        public void onChannelClosed(String s, int i) {
            Log.d(TAG, "onChannelClosed: " + s);
        }

        @Override
        public void onVoiceData(byte[] bytes, int length) {
            try {
                // Raw audio bytes are appended to the .pcm file as they arrive. A write error is
                // logged and that chunk is dropped.
                output.write(bytes, 0, length);
            } catch (Exception e) {
                Log.e(TAG, "onVoiceData: " + e.getMessage());
            }
        }

        @Override
        public void onVoiceVolume(int i) {
            // Caps the level at 5 with no lower bound, so 12 becomes 5 and 3 stays 3.
            setVolume(i <= 5 ? i : 5);
        }
    }
}
