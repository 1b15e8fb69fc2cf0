/*
 * Requests record permission, then records natively into a per-id .aac file under the cache
 * directory, samples the amplitude every 100 ms and, if a positive maxLength is given, stops
 * itself after that many milliseconds. Every outcome is posted on the event bus as a named VAPP
 * event. startRecord sets recordId before startLocalRecord reads it, and isLocalRecording gates
 * both start and stop, so repeated calls while in the same state do nothing. stopLocalRecord
 * clears the flag and then finishes the file on a single background pool, mapping the numeric
 * result to a stop or fail event.
 */
package com.zalbevia.teacher.VAPPSdk.manager;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.RecordEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.record.RecordFailEvent;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.PermissionHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Bridges native audio recording to VAPP events. The record id and path change on each granted
 * start made while not recording, and every event is stamped with the current __signature.
 */
public class VAPPRecordManager {

    AudioPlayerManager mediaManager;
    final long MAX_RECORD_LENGTH = (long)(1000 * 60 *5); //  最多录音5分钟
    /**
     * Divisor that scales raw amplitude to 0..1 for sample events: 7500 gives 0.5, and anything at
     * or above 15000 clamps to 1.
     */
    final float MAX_VOLUME = 15000f ;

    private String __signature;
    public void set__signature(String __signature) { this.__signature = __signature; }
    UUID recordId;
    String recordPath;
    private CountDownTimer recordCountDownTimer;

    private Timer listenVolumeTimer;
    private TimerTask listenVolumeTimerTask;

    /**
     * Start and stop both branch on this flag; volatile makes a write on one thread visible to the
     * others, such as the countdown callback and the background pool.
     */
    private volatile boolean isLocalRecording;

    private String recordEvalPath;

    private BaseActivity baseActivity;

    public VAPPRecordManager(BaseActivity context) {
        baseActivity = context;
        mediaManager = AudioPlayerManager.getInstance(context);
    }

    /**
     * useEval only chooses which fail event name is sent when permission is denied. A null or
     * non-positive maxLength means no automatic stop.
     */
    public void startRecord(final boolean useEval, final String reference, final Integer maxLength) {
        baseActivity.getRecordAudioPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // A fresh id is created on every granted start unless a recording is already
                // running, in which case the running recording's id is kept.
                if (!isLocalRecording) {
                    recordId = UUID.randomUUID();
                }
                RecordEvent responseEvent = new RecordEvent();
                responseEvent.recordId = recordId.toString();
                // The response goes out before recording is attempted, so a start failure reaches
                // listeners as a later recordFail with the same id.
                sendEvent("ttlx::response", responseEvent);

                startLocalRecord(maxLength);
            }

            @Override
            public void onPermissionFailed(int requestCode) {
                // no record id exists yet if permission is denied before the first recording
                String failedRecordId = recordId == null ? null : recordId.toString();
                // recordPath here is whatever the previous recording left, or null if none has
                // started.
                if (useEval) {
                    sendEvent("ttlx::evalFail", new RecordFailEvent(recordPath,failedRecordId,-1,"获取录音权限失败"));
                } else {
                    sendEvent("ttlx::recordFail", new RecordFailEvent(recordPath,failedRecordId,-1,"获取录音权限失败"));
                }
            }
        });


    }

    final void startLocalRecord(final Integer maxLength) {
        if (!isLocalRecording) {
            // Each id maps to one file, for example <cacheDir>vapp/record/<uuid>.aac, so a fresh
            // id never overwrites an earlier recording.
            recordPath = getLocalRecordPath(recordId.toString());
             if (mediaManager.startRecording(recordPath, maxLength)) {
                 isLocalRecording = true;
                 sendEvent("ttlx::recordStart", new RecordEvent(recordPath,recordId.toString()));
                 startListenVolume();

                 // CountDownTimer counts milliseconds; the 50 ms ticks do nothing, and only
                 // onFinish matters.
                 if (maxLength != null && maxLength > 0) {
                     recordCountDownTimer = new CountDownTimer(maxLength, 50) {
                         @Override
                         public void onTick(long l) { }

                         @Override
                         public void onFinish() {
                             // If the user already stopped, stopLocalRecord cancelled this timer,
                             // and its flag check makes a late call a no-op.
                             stopLocalRecord();
                         }
                     };
                     recordCountDownTimer.start();

                 }

             } else {
                 // On failure the flag stays false and no poller or timer starts, so the next
                 // startRecord may try again.
                 sendEvent("ttlx::recordFail", new RecordFailEvent(recordPath,recordId.toString(),-1,"启动录音失败"));
             }
        }

    }

    /**
     * 开启倾听分贝器
     */
    private void startListenVolume() {
        // Cancelling any earlier poller first ensures only one timer ever posts sample events.
        stopListenVolume();
        listenVolumeTimer = new Timer();
        listenVolumeTimerTask = new TimerTask() {
            @Override
            public void run () {
                int mediaVolume = mediaManager.getMaxAmplitude();
                // A reading of -1 is treated as silence; for example 3000 / 15000 gives 0.2, and
                // the result is clamped to the range 0 to 1.
                float times = Math.max(0, Math.min(1, ((mediaVolume == -1) ? 0 : mediaVolume) / MAX_VOLUME));
                sendEvent("ttlx::recordSampleData", new RecordEvent(recordPath,recordId.toString(),times));
            }
        };

        // The first sample is posted at once, then every 100 ms, on the Timer's own thread rather
        // than the caller's.
        listenVolumeTimer.schedule(listenVolumeTimerTask,0,100);
    }


    /**
     * 结束倾听分贝器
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

    public void stopRecord() {
        if (isLocalRecording) {
            stopLocalRecord();
        }
    }

    final void stopLocalRecord() {
        if (isLocalRecording) {
            stopListenVolume();
            if (recordCountDownTimer != null) {
                recordCountDownTimer.cancel();
                recordCountDownTimer = null;
            }
            // The path and id are copied because a new start after the flag clears replaces
            // recordPath and recordId before the background callback runs.
            final String finishedPath = recordPath;
            final String finishedId = recordId.toString();
            // Clearing the flag before finishing lets a new recording start while the old file is
            // still being finalized.
            isLocalRecording = false;
            // The single pool runs finishes one at a time, in the order the stops were made.
            ThreadUtils.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    mediaManager.finishRecording(new AudioPlayerManager.RecordFinishListener() {
                        @Override
                        public void onRecordFinishResult(int result) {
                            // Results 3 and 4 both report a too-short recording; any value outside
                            // 0 to 4 posts no event at all.
                            switch (result) {
                                case 0:
                                    sendEvent("ttlx::recordStop", new RecordEvent(finishedPath,finishedId, AudioPlayerManager.getAudioLength(finishedPath)));
                                    break;
                                case 1:
                                    sendEvent("ttlx::recordFail", new RecordFailEvent(finishedPath,finishedId,-1,"结束录音失败"));
                                    break;
                                case 2:
                                    sendEvent("ttlx::recordFail", new RecordFailEvent(finishedPath,finishedId,-1,"音频转码失败"));
                                    break;
                                case 3:
                                    sendEvent("ttlx::recordFail", new RecordFailEvent(finishedPath,finishedId,-1,"录音时间太短了"));
                                    break;
                                case 4:
                                    sendEvent("ttlx::recordFail", new RecordFailEvent(finishedPath,finishedId,-1,"录音时间太短了"));
                                    break;
                            }
                        }
                    });
                }
            });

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

        return recordDir + recordId + ".aac";
    }

    /**
     * Deletes every file in the shared vapp/record directory, including files written by the
     * speech recognition manager, which builds the same path.
     */
    public void clearRecordCache() {
        String recordDir = getVAppRecordDirectory();
        FileUtils.deleteFilesInDir(recordDir);
    }

    /**
     * the local dir for record short audio
     */
    private String getVAppRecordDirectory() {
        return  GlobalSettings.getCacheDir() + "vapp/record/";
    }

    /**
     * 发送事件
     */
    final void sendEvent(String eventName, BaseVappResponse vappResponse) {
        // The signature is applied when each event is sent, so calling set__signature during a
        // recording changes the signature on later events.
        vappResponse.__signature = __signature;
        EventBusManager.getInstance().post(new BaseVAPPEvent(eventName,vappResponse));
    }
}
