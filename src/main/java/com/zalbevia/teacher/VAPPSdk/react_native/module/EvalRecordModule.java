/*
 * Bridges audio recording, pronunciation scoring and speech recognition between native code and
 * the React Native "ttlx_global_record" module. start() makes a record id and an .aac path,
 * answers the JS callback at once, then hands the job to SubmitManager with recordEvalListener.
 * That listener reports progress as "ttlx::" events and runs a 100 ms timer that emits a level
 * value while recording. recordId and recordPath are shared fields that later listener and timer
 * events read.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import com.blankj.utilcode.util.FileUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.manager.VAPPSpeechRecognizeManager;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.request.StartEvalRecordRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.StartSpeechRecogRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.EvalEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.RecordEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.RecordFailEvent;
import com.zalbevia.teacher.listener.RecordEvalListener;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.SubmitManager;
import com.zalbevia.teacher.response.vo.GeneralEvalResult;
import com.zalbevia.teacher.response.vo.KdxfEvalResult;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.RecordEvalResult;
import com.zalbevia.teacher.response.vo.WordScore;
import com.zalbevia.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class EvalRecordModule extends BaseRNModule implements LifecycleEventListener {

    /**
     * Only startListenVolume sets these, and only stopListenVolume clears them, so at most one
     * sampling timer is live at a time.
     */
    Timer listenVolumeTimer;
    TimerTask listenVolumeTimerTask;
    /**
     * Overwritten by every start(); listener and timer events carry whatever these hold when they
     * fire, not the values from when their job began.
     */
    String recordId, recordPath;
    /**
     * Divisor that maps the raw sampled count onto a 0..1 level.
     */
    final float MAX_VOLUME = 15000.0F;
    /**
     * Assigned only inside the UI-thread runnable posted by the constructor, so it stays null
     * until that runnable has run.
     */
    VAPPSpeechRecognizeManager speechRecognizeManager;

    public EvalRecordModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        // Creating the speech manager and registering with the event bus are deferred to the UI
        // thread instead of running inline.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {

                speechRecognizeManager = new VAPPSpeechRecognizeManager(reactContext);

                EventBusManager.getInstance().register(EvalRecordModule.this);
            }
        });

    }

    /**
     * Relays any BaseVAPPEvent to JS under the event's own eventType name; data must be a
     * BaseVappResponse or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseVAPPEvent event) {
        sendEvent(event.eventType, (BaseVappResponse) event.data);
    }

    @Override
    public String getName() {
        return "ttlx_global_record";
    }

    /**
     * Mode codes exposed to JS; they match the mode values that the listener tests on results and
     * errors.
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("MODE_COMMON_RECORD", (byte) 1);
        constants.put("MODE_EVAL_IFLY", (byte) 2);
        constants.put("MODE_EVAL_CHIVOX", (byte) 3);
        return constants;
    }

    @ReactMethod
    public void start(String jsonString, Callback cb) {
        // A JSON string that fails to parse gives null and takes the "parameter error" branch
        // below.
        StartEvalRecordRequest request = StorageUtils.fromJson(jsonString, StartEvalRecordRequest.class);
        if (request != null) {
            recordId = UUID.randomUUID().toString();
            recordPath = getLocalRecordPath(recordId);
            // The callback receives the new id before any recording starts, so JS can match the
            // later "ttlx::" events to it.
            invokeCallback(cb, new RecordEvent(recordId));
            // The JS evalType is shifted up by one to form the mode byte; for example evalType 1
            // is sent as mode 2, which is MODE_EVAL_IFLY.
            SubmitManager.getInstance(getReactApplicationContext()).submit((byte) (request.evalType + 1), request.content, recordPath, request.maxLength, recordEvalListener);
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }

    }

    @ReactMethod
    public void stop(String jsonString, Callback cb) {
        // Stopping cancels level sampling and the pending upload; the callback then gets a default
        // success response either way.
        stopRecordEval();
        invokeCallback(cb, new BaseVappResponse());
    }

    private void stopRecordEval() {
        stopListenVolume();
        SubmitManager.getInstance(getReactApplicationContext()).cancelUpload();
    }


    /**
     * Calling stopListenVolume first ensures a repeated onBegin never leaves an earlier timer
     * running.
     */
    final void startListenVolume() {
        stopListenVolume();
        listenVolumeTimer = new Timer();
        listenVolumeTimerTask = new TimerTask() {
            @Override
            public void run() {
                float i = SubmitManager.getInstance(getReactApplicationContext()).getPendingCount();
                // The value is the count over 15000, clamped to 0..1; a count of 7500 gives 0.5,
                // and 30000 gives 1.
                float value = Math.max(0f, Math.min(1f, i / MAX_VOLUME));
                sendEvent("ttlx::recordSampleData", new RecordEvent(recordPath, recordId, value));
            }
        };

        // No initial delay and a 100 ms period; the task runs on the Timer's own thread, not the
        // UI thread.
        listenVolumeTimer.schedule(listenVolumeTimerTask, 0, 100L); // 每隔0.1s执行一次
    }

    /**
     * Each member is nulled after it is cancelled, which makes repeat calls harmless.
     */
    final void stopListenVolume() {
        if (listenVolumeTimerTask != null) {
            listenVolumeTimerTask.cancel();
            listenVolumeTimerTask = null;
        }
        if (listenVolumeTimer != null) {
            listenVolumeTimer.cancel();
            listenVolumeTimer = null;
        }
    }

    /**
     * Receives the SubmitManager callbacks for the job started in start(); each outcome first
     * stops level sampling.
     */
    RecordEvalListener recordEvalListener = new RecordEvalListener() {
        @Override
        public void onBegin() {
            // The start event goes out before sampling begins, so JS sees recordStart ahead of any
            // recordSampleData.
            sendEvent("ttlx::recordStart", new RecordEvent(recordPath, recordId));
            startListenVolume();
        }

        public void onVolumeChange(int volume) {

        }

        @Override
        public void onSuccess(RecordEvalResult rer) {

            stopListenVolume();
            // Mode 1 is a plain recording and only reports the stop with its file duration; modes
            // 2 and 3 also carry a score.
            if (rer.mode == 1) {
                sendEvent("ttlx::recordStop", new RecordEvent(recordPath, recordId, AudioPlayerManager.getVideoDuration(recordPath)));
            } else if (rer.mode == 2 || rer.mode == 3) {
                // The scores are changed in place on the result object; for example a sentence
                // score of 4 becomes 80, and so does each word score of 4.
                GeneralEvalResult generalEvalResult = rer.evalResult;
                // 分数乘以 20 换算
                generalEvalResult.sentenceScore = generalEvalResult.sentenceScore * 20;
                // 单词
                for (WordScore ws : generalEvalResult.wordScores) {
                    ws.score *= 20;
                }

                // 转换为 KdxfEvalResult
                KdxfEvalResult kdxfEvalResult = new KdxfEvalResult();
                // The word score list is shared by reference, not copied, so it already holds the
                // scaled values.
                kdxfEvalResult.sentenceScore = generalEvalResult.sentenceScore;
                kdxfEvalResult.wordScores = generalEvalResult.wordScores;
                kdxfEvalResult.isRejected = generalEvalResult.isRejected;
                kdxfEvalResult.rejectText = generalEvalResult.rejectText;

                // The three events are sent in a fixed order, recordStop, evalStart, evalStop,
                // even though scoring is already done.
                sendEvent("ttlx::recordStop", new RecordEvent(recordPath, recordId, AudioPlayerManager.getVideoDuration(recordPath)));
                sendEvent("ttlx::evalStart", new EvalEvent(recordPath, recordId));
                sendEvent("ttlx::evalStop", new EvalEvent(recordPath, recordId, kdxfEvalResult));

            }
        }

        @Override
        public void onFailure(RecordEvalError error) {

            stopListenVolume();
            // The failure event name depends on the mode; a mode outside 1 to 3 sends no event at
            // all.
            if (error.mode == 1) {
                sendEvent("ttlx::recordFail", new RecordFailEvent(recordPath, recordId, -1, error.message));
            } else if (error.mode == 2 || error.mode == 3) {
                sendEvent("ttlx::evalFail", new RecordFailEvent(recordPath, recordId, -1, error.message));
            }
        }
    };

    /**
     * Makes sure the cache subdirectory exists, then names the file by record id, giving
     * "<cacheDir>vapp/record/<uuid>.aac".
     */
    private String getLocalRecordPath(String recordId) {
        final String dir = getVAppRecordDirectory();
        FileUtils.createOrExistsDir(dir);
        return dir + recordId + ".aac";
    }

    // 清录音缓存
    public void clearRecordCache() {
        // Deletes every file in the recording cache directory; the only caller shown is
        // onHostDestroy.
        FileUtils.deleteFilesInDir(getVAppRecordDirectory());
    }

    private String getVAppRecordDirectory() {
        return GlobalSettings.getCacheDir() + "vapp/record/";
    }

    /**
     * Uses its own local UUID, so recordId and recordPath are left untouched; results arrive
     * through the event bus relay above.
     */
    @ReactMethod
    public void startSpeechRecog(String jsonString, Callback cb) {
        StartSpeechRecogRequest request = StorageUtils.fromJson(jsonString, StartSpeechRecogRequest.class);
        if (request != null) {
            UUID recordId = UUID.randomUUID();
            invokeCallback(cb, new RecordEvent(recordId.toString()));
            speechRecognizeManager.startSpeechRecog(request.maxLength, recordId);
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }

    }

    @ReactMethod
    public void stopSpeechRecog(String jsonString, Callback cb) {
        // The success callback is sent before the manager is told to stop.
        invokeCallback(cb, new BaseVappResponse());
        speechRecognizeManager.stopSpeechRecog();
    }

    /**
     * Resuming the host also cancels any recording or upload that is still running.
     */
    @Override
    public void onHostResume() {
        stopRecordEval();
    }

    @Override
    public void onHostPause() {
        // Pausing stops both the record/eval job and speech recognition.
        stopRecordEval();
        speechRecognizeManager.stopSpeechRecog();
    }

    @Override
    public void onHostDestroy() {
        // Unregisters from the bus, stops recognition and deletes cached recordings when the host
        // is destroyed.
        EventBusManager.getInstance().unregister(this);
        speechRecognizeManager.stopSpeechRecog();
        clearRecordCache();
    }
}
