/*
 * Records a spoken answer to a wav file while streaming it to the Chivox cloud engine, then turns
 * the engine's JSON reply into a RecordEvalResult. The constructor runs EngineInitTask on a
 * background pool to create engineHandle and recorder. startEvaluation validates its input and
 * starts the recorder with a ChivoxRecorderCallback, which opens an engine session, feeds it each
 * audio chunk and ends it when recording stops. ChivoxEngineCallback.run then updates
 * soundIntensity, hands a converted result to SaveResultTask, or reports the error on the main
 * thread. The evaluating flag keeps a second evaluation from starting while one is under way.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.chivox.AIEngine;
import com.chivox.AIRecorder;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevia.teacher.listener.RecordEvalListener;
import com.zalbevia.teacher.response.vo.EvalContent;
import com.zalbevia.teacher.response.vo.GeneralEvalResult;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.RecordEvalResult;
import com.zalbevia.teacher.response.vo.WordScore;
import com.zalbevia.teacher.response.vo.chisheng.App;
import com.zalbevia.teacher.response.vo.chisheng.Audio;
import com.zalbevia.teacher.response.vo.chisheng.ChiShengEvalResult;
import com.zalbevia.teacher.response.vo.chisheng.Details;
import com.zalbevia.teacher.response.vo.chisheng.Params;
import com.zalbevia.teacher.response.vo.chisheng.Request;
import com.zalbevia.teacher.response.vo.chisheng.Result;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 使用Chivox云端引擎的语音测评
 */
public class ChivoxEvalManager {

    /**
     * Application context used for engine creation, resource extraction and analytics events.
     */
    Context context;
    /**
     * Assigned by EngineInitTask on a background thread and 0 until then; startEvaluation refuses
     * to start while it is 0.
     */
    long engineHandle = 0L;
    /**
     * Used by SaveResultTask to convert the recorded wav into the aac file at audioPath.
     */
    AudioPlayerManager recordEngine;
    /**
     * Created by EngineInitTask after engineHandle, and null until that task has run.
     */
    AIRecorder recorder;

    /**
     * Target aac path of the current evaluation; wavPath is derived from it, and SaveResultTask
     * reads both later.
     */
    String audioPath;
    String wavPath;

    private EvalContent content;

    /**
     * Latest sound_intensity value reported by the engine, written from the engine callback and
     * read by getSoundLevel.
     */
    private int soundIntensity;

    public ChivoxEvalManager(Context context) {
        this.context = context;
        recordEngine = new AudioPlayerManager(context);
        ThreadUtils.getCachedPool().execute(new EngineInitTask(this));
    }

    /**
     * 启动测评，结果通过onFailure或者onSuccess返回
     */
    public void startEvaluation(String audioPath, EvalContent content, RecordEvalListener callback) {
        // With a null callback or an evaluation already running, the call returns silently and no
        // failure is reported.
        if (callback == null || evaluating) return;

        // Only .aac targets are accepted, because the wav path is derived by swapping that
        // extension.
        if (StringUtils.isBlank(audioPath) || !audioPath.endsWith(".aac")) {
            callback.onFailure(new RecordEvalError((byte) 3, (byte) 2, "录音路径无效"));
            return;
        }
        if (content == null || content.chivoxRefText == null) {
            callback.onFailure(new RecordEvalError((byte) 3, (byte) 2, "评测内容为空"));
            return;
        }
        // Covers calls made before EngineInitTask has assigned both the handle and the recorder.
        if (engineHandle == 0 || recorder == null) {
            callback.onFailure(new RecordEvalError((byte) 3, (byte) 2, "语音评测启动失败"));
            return;
        }
        this.audioPath = audioPath;
        // For example q1.aac gives q1.wav; the recorder writes to the wav, and the aac is produced
        // only after a successful result.
        this.wavPath = audioPath.replace(".aac", ".wav");
        this.content = content;
        // Kept as a string so that a failed evaluation can be uploaded together with its reference
        // text.
        refText = content.chivoxRefText.toString();

        TCAgent.onEvent(context, "eval_start_chivox");
        // Parameters are built now, but the engine session itself starts only in
        // ChivoxRecorderCallback.onStarted.
        recorder.start(wavPath, new ChivoxRecorderCallback(engineHandle, buildEngineParams(content), callback));
    }

    /**
     * 如果正在测评且录音未结束，则停止录音
     */
    public void stopEvaluation() {
        // Until onStarted sets evaluating, this does nothing, so a stop requested during startup
        // is ignored.
        if (evaluating && recorder != null && recorder.isRunning()) recorder.stop();
    }

    /**
     * 获取当前音量等级
     */
    public int getSoundLevel() {
        // For example an intensity of 5 gives 3000; the value is never reset, so it stays at the
        // last reported level between evaluations.
        return soundIntensity * 600;
    }

    /**
     * 使得一个回调在主线程执行
     */
    void postToMain(Runnable runnable) {
        // Creates a new Handler on the main looper on each call, so the runnable runs on the UI
        // thread whichever thread posts it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * True from a successful engine start until SuccessNotifier, FailureNotifier or the engine
     * error branch clears it; startEvaluation and stopEvaluation both check it.
     */
    boolean evaluating;
    private String refText;

    /**
     * 生成Chivox引擎的评测参数JSON
     */
    private String buildEngineParams(EvalContent content) {
        // The audio block describes what the engine is fed: one channel of wav with 2-byte samples
        // at 16000 Hz.
        Params p = new Params();
        p.coreProvideType = "cloud";
        p.app = new App();
        p.app.userId = "guest";
        p.audio = new Audio();
        p.audio.audioType = "wav";
        p.audio.channel = 1;
        p.audio.sampleBytes = 2;
        p.audio.sampleRate = 16000;
        p.request = new Request();
        p.request.coreType = content.chivoxCoreType;
        p.request.refText = content.chivoxRefText;
        p.request.rank = 100;
        // textMode is set only when the content provides one; otherwise the field keeps its
        // default.
        if (content.chivoxTextMode != null) p.request.textMode = content.chivoxTextMode;
        // Enables the sound_intensity values that ChivoxEngineCallback.run stores for
        // getSoundLevel.
        p.soundIntensityEnable = 1;
        String json = StorageUtils.toJson(p);
        Log.e("EvalChivoxManager", "getParam: " + json);
        return json;
    }

    /**
     * One instance per evaluation bridges AIRecorder events to the engine, using the handle and
     * parameter JSON captured at start.
     */
    public class ChivoxRecorderCallback implements AIRecorder.Callback {

        private long handle;

        RecordEvalListener callback;
        private ChivoxEngineCallback engineCallback;
        private String engineParam;

        public ChivoxRecorderCallback(long handle, String jsonParams, RecordEvalListener callback) {
            this.engineParam = jsonParams;
            this.handle = handle;
            this.callback = callback;
            this.engineCallback = new ChivoxEngineCallback(callback);

        }

        @Override
        public void onStarted() {
            final byte[] buffer = new byte[64];
            Log.d("EvalChivoxManager", "engine param: " + engineParam);
            // The 64-byte buffer is passed to the engine start call, and a return of -1 is treated
            // as failure.
            int ret = AIEngine.aiengine_start(handle, engineParam, buffer, engineCallback, Utils.getApp());
            if (ret == -1) {
                // 启动失败，则立即停止引擎
                AIEngine.aiengine_stop(handle);
                // The recorder is stopped too, so no data is fed into a session that never
                // started; evaluating stays false, so a new attempt is allowed.
                recorder.stop();
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new RecordEvalError((byte) 3, (byte) 2, "语音评测启动失败"));
                    }
                });
            } else {
                // 启动成功后，通知测评开始
                postToMain(new NotifyBeginRunnable(this));
                // Set only here, after the begin notice is posted, so the flag is true only for
                // sessions the engine accepted.
                evaluating = true;
            }
        }

        @Override
        public void onStopped() {
            AIEngine.aiengine_stop(handle);
        }

        @Override
        public void onData(byte[] buffer, int buffer_size) {
            // Each recorded chunk is streamed to the engine as it arrives, so evaluation runs
            // alongside recording.
            AIEngine.aiengine_feed(handle, buffer, buffer_size);
        }

    }

    /**
     * Receives engine messages and routes each one by its content to an intensity update, a final
     * result or an error report.
     */
    public class ChivoxEngineCallback implements AIEngine.aiengine_callback {

        final ChivoxEvalManager manager = ChivoxEvalManager.this;

        public RecordEvalListener callback;

        public ChivoxEngineCallback(RecordEvalListener callback) {
            this.callback = callback;
        }

        @Override
        public int run(byte[] opaque, int aiengine_msg_type, byte[] buffer, int buffer_size) {
            if (aiengine_msg_type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
                // Decodes only buffer_size bytes with the platform default charset; messages of
                // other types are ignored, and run returns 0 in every case.
                String text = new String(buffer, 0, buffer_size).trim();
                ChiShengEvalResult result = StorageUtils.fromJson(text, ChiShengEvalResult.class);
                // Branch order matters: a message that carries sound_intensity is treated only as
                // a level update, even if it also holds result or error fields.
                if (result.sound_intensity != null) {
                    soundIntensity = result.sound_intensity;
                    Log.e("evalVolume", "chisheng: " + soundIntensity);
                } else if (result.result != null) {
                    // 说明评测成功了
                    TCAgent.onEvent(context, "eval_success_chivox");
                    RecordEvalResult trimmedResult = convertResult(result.result);
                    // Audio conversion runs on the single-thread pool, and the listener's
                    // onSuccess is posted only after it, from SuccessNotifier.
                    ThreadUtils.getSinglePool().execute(new SaveResultTask(ChivoxEvalManager.this, this, trimmedResult));
                    // evaluating is not cleared here; SuccessNotifier or FailureNotifier does that
                    // once the file work ends.
                    stopEvaluation();
                } else {
                    // A message with neither intensity nor result is treated as an error and
                    // uploaded with its errId, error text and the reference text.
                    HomeworkRequestManager.getInstance().startUpload((byte) 3, result.errId, result.error, refText);
                    postToMain(new ChivoxEvalFailureTask(this, result));
                    stopEvaluation();
                    // Cleared directly here, so after an engine error a new evaluation can start
                    // without waiting for any file work.
                    evaluating = false;
                    Map<String, String> properties = new HashMap<>();
                    properties.put("error_code", "" + result.errId);
                    properties.put("error_message", "" + result.error);
                    TCAgent.onEvent(context, "eval_fail_chivox", "", properties);
                }
            }
            return 0;
        }

        /**
         * Scores are divided by 20, so an overall of 85 becomes 4.25 and a word score of 100
         * becomes 5.0; one WordScore is added per details entry, in order.
         */
        public RecordEvalResult convertResult(Result result) {
            RecordEvalResult re = new RecordEvalResult();
            re.evalResult = new GeneralEvalResult();
            re.evalResult.wordScores = new ArrayList<>();
            re.evalResult.sentenceScore = result.overall / 20.0;
            List<Details> details = result.details;
            for (int i = 0; i < details.size(); i++) {
                Details item = details.get(i);
                WordScore ws = new WordScore();
                ws.score = item.score / 20.0;
                ws.word = item.charX;
                re.evalResult.wordScores.add(ws);
            }
            re.mode = 3;
            return re;
        }
    }

}
