/*
 * Records speech to a per-id .aac file through VoiceRecognizer and turns its callbacks into the
 * same recordStart, recordStop and sample events used for plain recording, plus speechRecog
 * events. startSpeechRecog stores the duration and the caller's id, sends a response, and starts
 * conversion. Once onStartRecognize fires, volume polling every 100 ms begins, along with an
 * optional countdown that calls stopSpeechRecog. onSuccess and onError end both the polling and
 * the countdown. The id, path and duration are fields shared by every callback and the polling
 * task, so they reflect the most recent start.
 */
package com.zalbevia.teacher.VAPPSdk.manager;

import android.content.Context;
import android.os.CountDownTimer;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.RecordEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.RecordFailEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.SpeechRecognizeEvent;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.VoiceRecognizer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class VAPPSpeechRecognizeManager {

    private String __signature;
    public void set__signature(String __signature) { this.__signature = __signature; }

    VoiceRecognizer speechRecognizeUtil;
    private VoiceRecognizer.ConvertListener speechRecognizeListener;
    UUID recordId;
    String recordPath;

    /**
     * Countdown length in milliseconds for the next recognition; null means recognition runs until
     * stopped or finished.
     */
    Integer duration;
    CountDownTimer countDownTimer;

    final float MAX_VOLUME = 15000f ;

    private Timer listenVolumeTimer;
    private TimerTask listenVolumeTimerTask;

    public VAPPSpeechRecognizeManager(Context context) {
        speechRecognizeUtil = new VoiceRecognizer(context);
        // One listener is built here and reused for every convert call, so all callbacks read the
        // current fields, not values captured at start.
        speechRecognizeListener = new VoiceRecognizer.ConvertListener() {

            @Override
            public void onStartRecognize() {
                sendEvent("ttlx::recordStart", new RecordEvent(recordPath,recordId.toString()));

                startListenVolume();
                // Any leftover countdown is cancelled before a new one is made, so only one can
                // fire stopSpeechRecog.
                stopCountDown();
                if (duration != null) {
                    countDownTimer = new CountDownTimer(duration, 100) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {
                            stopSpeechRecog();
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onRestartRecognize() {

            }

            @Override
            public  void  onStartConvert(){

            }

            @Override
            public void onEndConvert() {

            }

            @Override
            public void onStartTranslate() {

            }

            @Override
            public void onSuccess(String sentence, String confidence, String sessionId) {
                // On success, listeners receive, in order: recording stopped (with its duration
                // from the media file), recognition started, and recognition stopped with the
                // confidence.
                sendEvent("ttlx::recordStop",
                        new RecordEvent(recordPath,recordId.toString(), AudioPlayerManager.getMediaDuration(recordPath)));
                sendEvent("ttlx::speechRecogStart", new SpeechRecognizeEvent(recordPath,recordId.toString()));
                sendEvent("ttlx::speechRecogStop", new SpeechRecognizeEvent(recordPath,recordId.toString(),confidence ));

                stopCountDown();
                stopListenVolume();
            }

            @Override
            public void onSuccessWithTranslateFailed(String sentence, String translate, String tranSessionId) { }

            @Override
            public void onError(String text) {
                // The recognizer's error text becomes the failure message, with code -1.
                sendEvent("ttlx::speechRecogFail", new RecordFailEvent(recordPath,recordId.toString(),-1,text));
                stopCountDown();
                stopListenVolume();
            }


        };
    }

    /**
     * recordId must be non-null, because it is dereferenced at once. The response event is sent
     * before the path is built and conversion begins.
     */
    public void startSpeechRecog(Integer duration,UUID recordId) {
        this.duration = duration;
        this.recordId = recordId;

        sendEvent("ttlx::response",new RecordEvent(this.recordId.toString()));
        recordPath = getLocalRecordPath(this.recordId.toString());
        speechRecognizeUtil.convert(recordPath,speechRecognizeListener);
    }

    /**
     * stop speech rec
     */
    public  void stopSpeechRecog(){
        // Polling stops here at once; the recognizer's stop is expected to produce a later
        // onSuccess or onError callback.
        stopListenVolume();
        speechRecognizeUtil.stop();
    }

    /**
     * stop countdown
     */
    final void stopCountDown(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clearing the field even when it is already null lets onStartRecognize treat null as
        // having no active countdown.
        countDownTimer = null;
    }


    /**
     * start listen volume 开启倾听分贝器
     */
    final void startListenVolume() {
        stopListenVolume();

        listenVolumeTimer = new Timer();
        listenVolumeTimerTask = new TimerTask() {
            @Override
            public void run () {
                // The recognizer's volume is scaled by 15000 and clamped, so 4500 gives 0.3 and
                // 20000 gives 1.
                float times = Math.max(0, Math.min(1, speechRecognizeUtil.getVolume() / MAX_VOLUME));
                sendEvent("ttlx::recordSampleData", new RecordEvent(recordPath,recordId.toString(),times));
            }
        };

        listenVolumeTimer.schedule(listenVolumeTimerTask,0,100);
    }


    /**
     * stopListenVolume 结束倾听分贝器
     */
    private void stopListenVolume() {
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
     * 获取对应id的本地录音文件路径
     * @param recordId the record id
     * @return local record audio file path
     */
    private String getLocalRecordPath(String recordId) {

        String recordDir = getVAppRecordDirectory();
        FileUtils.createOrExistsDir(recordDir);

        // Uses the same vapp/record directory as VAPPRecordManager, so that class's
        // clearRecordCache also deletes these files.
        return recordDir + recordId + ".aac";
    }

    /**
     * 获取临时录音文件目录
     * the local dir for record short audio
     */
    private String getVAppRecordDirectory() {
        return GlobalSettings.getCacheDir() + "vapp/record/";
    }

    /**
     * 发送事件
     */
    final void sendEvent(String eventName, BaseVappResponse vappResponse) {
        // Stamped at send time, so every event carries the signature current when it is posted.
        vappResponse.__signature = __signature;
        EventBusManager.getInstance().post(new BaseVAPPEvent(eventName,vappResponse));

    }
}
