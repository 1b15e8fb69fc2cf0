/*
 * Plain recording without evaluation: startRecording checks the path and starts the audio engine,
 * and stopRecording finishes it on a single-thread pool. The finish code comes back through
 * RecordStopTask, RecordStopCallback and RecordFinishRunnable to onRecordFinish on the main
 * thread, which clears the recording flag and reports success or failure to the stored listener.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.teacher.listener.RecordEvalListener;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.RecordEvalResult;

import org.apache.commons.lang.StringUtils;

public class RecordManager {

    private RecordEvalListener callback;
    AudioPlayerManager engine;

    private boolean recording;

    public RecordManager(Context context) {
        engine = AudioPlayerManager.getInstance(context);
    }

    /**
     * 开始录音，路径无效或启动失败时通过onFailure回调
     */
    public void startRecording(String path, Integer duration, RecordEvalListener callback) {
        // While recording is true, or with no listener, the call is ignored without any callback.
        if (callback == null || recording) return;

        if (StringUtils.isBlank(path) || !path.endsWith(".aac")) {
            callback.onFailure(new RecordEvalError((byte) 1, (byte) 2, "录音路径无效"));
            return;
        }

        // Stored before starting, because onRecordFinish later reports through this field.
        this.callback = callback;

        if (engine.startRecording(path, duration)) {
            recording = true;
            callback.onBegin();
        } else {
            callback.onFailure(new RecordEvalError((byte) 1, (byte) 2, "启动录音失败"));
        }

    }

    /**
     * 停止录音，如果当前没有在录音，则忽略
     */
    public void stopRecording() {
        // finishRecording runs off the calling thread, and recording stays true until the finish
        // code reaches onRecordFinish.
        if (recording) ThreadUtils.getSinglePool().execute(new RecordStopTask(this));
    }

    /**
     * result是录音模块返回的结束码，0和2视为成功
     */
    void onRecordFinish(int result) {
        recording = false;
        // Codes 3 and 4 give the same message; any other code clears recording without calling the
        // listener.
        switch (result) {
            case 0:
            case 2:
                callback.onSuccess(new RecordEvalResult((byte) 1));
                break;
            case 1:
                callback.onFailure(new RecordEvalError((byte) 1, (byte) 2, "结束录音失败"));
                break;
            case 3:
                callback.onFailure(new RecordEvalError((byte) 1, (byte) 2, "录音时间太短了"));
                break;
            case 4:
                callback.onFailure(new RecordEvalError((byte) 1, (byte) 2, "录音时间太短了"));
                break;
        }
    }

    public int getDuration() {
        return engine.getMaxAmplitude();
    }

    void postToMain(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
