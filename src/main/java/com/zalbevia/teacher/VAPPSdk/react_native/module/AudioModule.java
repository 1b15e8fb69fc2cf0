/*
 * Exposes audio playback to React Native scripts as JSON-in, JSON-out methods, with each started
 * sound tracked by a generated audioId in a synchronized map of AudioPlayInfo records. Playback
 * starts on a cached pool thread: the method resolves the URL to a path, builds a MediaPlayer,
 * starts it and reports progress every 200 ms with a Timer. The integer state on each record (1
 * prepare, 2 playing, 3 paused, 4 stopped, 5 complete, 6 failed, 7 released) gates which calls
 * act, and sendPlayEvent turns each change into a bus event. Host pause, host destroy and stopAll
 * all release every player.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.teacher.VAPPSdk.vo.request.CommonAudioRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.GetMediaMetaDataRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.PlayAudioRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.StopAudioRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.AudioPlayInfo;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.DownloadBaseEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.MediaMetaDataReponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.PlayAudioBaseEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.PlayAudioProgressEvent;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Registered as a lifecycle listener in the constructor, so host pause and destroy reach the
 * release logic below.
 */
public class AudioModule extends BaseRNModule implements LifecycleEventListener {
    /**
     * Set false by onHostPause and true by onHostResume; a play request that arrives while it is
     * false fails at once with state 6.
     */
    boolean isResume=true;
    /**
     * Keyed by the random audioId handed back to the caller; it is wrapped as a synchronized map
     * because the pool thread, timer threads and the bridge thread all touch it.
     */
    Map<String,AudioPlayInfo> audioPlayInfoHashMap;
    private AccountApiClient networkManager;

    public AudioModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        this.networkManager = new AccountApiClient(reactContext);
        audioPlayInfoHashMap = Collections.synchronizedMap(new HashMap<String, AudioPlayInfo>());
    }

    @Override
    public String getName() {
        // Module name the scripts use to look this module up.
        return "ttlx_app_audio";
    }


    //方法  本地音频
    @ReactMethod
    public void getMetaData(String paramJson, Callback cb) {
        // A null parse result and an empty path are both rejected with -1 before any file is
        // touched.
        GetMediaMetaDataRequest getMediaMetaDataRequest = StorageUtils.fromJson(paramJson, GetMediaMetaDataRequest.class);
        if (getMediaMetaDataRequest == null || StringUtils.isEmpty(getMediaMetaDataRequest.mediaPath)) {
            invokeCallback(cb, new BaseVappResponse(-1, "mediaPath不能为空"));
            return;
        }
        if (!getMediaMetaDataRequest.mediaPath.startsWith("file://")){
            invokeCallback(cb, new BaseVappResponse(-1, "mediaPath必须以 file:// 开头"));
            return;
        }
        invokeCallback(cb,new MediaMetaDataReponse(AudioPlayerManager.getMediaDuration(getMediaMetaDataRequest.mediaPath.substring(7))));
    }

    //播放音频
    @ReactMethod
    public void play(String paramJson, Callback cb){
        PlayAudioRequest playAudioRequest = StorageUtils.fromJson(paramJson, PlayAudioRequest.class);
        // When the JSON does not parse, the callback gets -1; the other request methods behave the
        // same way.
        if (playAudioRequest != null){
            playAudio(playAudioRequest.url, playAudioRequest.startTime, playAudioRequest.isLoop, playAudioRequest.loopTime, cb);
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }
    }

    //音频的seek
    @ReactMethod
    public void seek(String paramJson, Callback cb){
        // Seek, pause and resume all answer success once the JSON parses, even when the id is
        // unknown or the state lets the call do nothing.
        CommonAudioRequest commonAudioRequest = StorageUtils.fromJson(paramJson, CommonAudioRequest.class);
        if (commonAudioRequest != null){
            seekTo(commonAudioRequest.audioId, commonAudioRequest.time);
            invokeCallback(cb, new BaseVappResponse());
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }
    }

    //暂停音频播放
    @ReactMethod
    public void pause(String paramJson, Callback cb){
        CommonAudioRequest commonAudioRequest = StorageUtils.fromJson(paramJson, CommonAudioRequest.class);
        if (commonAudioRequest != null){
            pauseAudio(commonAudioRequest.audioId);
            invokeCallback(cb, new BaseVappResponse());
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }
    }

    //继续播放
    @ReactMethod
    public void resume(String paramJson, Callback cb){
        CommonAudioRequest commonAudioRequest = StorageUtils.fromJson(paramJson, CommonAudioRequest.class);
        if (commonAudioRequest != null){
            resumeAudio(commonAudioRequest.audioId);
            invokeCallback(cb, new BaseVappResponse());
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }
    }

    //停止音频播放
    @ReactMethod
    public void stop(String paramJson, Callback cb){
        StopAudioRequest stopAudioRequest = StorageUtils.fromJson(paramJson, StopAudioRequest.class);
        if (stopAudioRequest != null){
            stopAudio(stopAudioRequest.audioId);
            invokeCallback(cb, new BaseVappResponse());
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }
    }

    //全部停止
    @ReactMethod
    public void stopAll(String paramJson, Callback cb){
        // Stops every tracked sound, whatever request JSON was passed.
        release();
        invokeCallback(cb, new BaseVappResponse());
    }

    /**
     * Returns right away; the callback gets the new audioId from the pool thread, and later states
     * arrive only as events.
     */
    public void playAudio(final String audioUrl, final int startTime,final boolean isLoop, final int loopTime, final Callback callback){
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                AudioPlayInfo audioPlayInfo=new AudioPlayInfo();
                audioPlayInfo.audioUrl=audioUrl;
                // A new UUID each time, so two plays of the same URL are tracked and stopped
                // separately.
                audioPlayInfo.audioId= UUID.randomUUID().toString();
                audioPlayInfo.startTime=startTime;
                audioPlayInfo.isLoop=isLoop;
                if(isLoop){
                    // A non-looping request plays once; a looping request with loopTime 0 or less
                    // never matches the count in the completion listener and repeats until
                    // stopped.
                    audioPlayInfo.loopTime=loopTime;
                }else {
                    audioPlayInfo.loopTime=1;
                }
                PlayAudioBaseEvent playAudioBaseEvent=new PlayAudioBaseEvent();
                playAudioBaseEvent.audioId=audioPlayInfo.audioId;
                // The caller gets the id before the record is stored and before the prepare event,
                // so it can match every later event to this request.
                invokeCallback(callback,playAudioBaseEvent);
                audioPlayInfoHashMap.put(audioPlayInfo.audioId,audioPlayInfo);
                // Failing here still goes through sendPlayEvent, which removes the record just put
                // in the map.
                if(StringUtils.isEmpty(audioPlayInfo.audioUrl)){
                    audioPlayInfo.state=6;
                    sendPlayEvent(audioPlayInfo);
                    return;
                }
                if(!isResume){
                    audioPlayInfo.state=6;//播放失败
                    sendPlayEvent(audioPlayInfo);
                    return;
                }
                audioPlayInfo.state=1;//准备
                sendPlayEvent(audioPlayInfo);

                // Remote URLs map to a local download path; the file is fetched only when it is
                // not already there, and that download sends no events because isPlayAudio is
                // true.
                if(audioPlayInfo.audioUrl.startsWith("http")) {
                        audioPlayInfo.audioPath = GlobalSettings.getDownloadPath(audioPlayInfo.audioUrl);
                        if (!FileUtils.isFileExists(audioPlayInfo.audioPath))
                            downloadFile(audioPlayInfo.audioUrl, audioPlayInfo.audioPath, true, audioPlayInfo.__signature);
                }else if(audioPlayInfo.audioUrl.startsWith("file://")) {
                    audioPlayInfo.audioPath = audioUrl.substring(7);
                }else {
                    // Any other string is passed on as is, so createMediaPlayer can read it as a
                    // raw resource name or an asset:/ path.
                    audioPlayInfo.audioPath =audioUrl;
                }
                playAudio(audioPlayInfo);

            }
        });

    }

    /**
     * Any throw inside, including a call on a null player from createMediaPlayer, lands in the
     * outer catch and reports state 6.
     */
    final void playAudio(final AudioPlayInfo audioPlayInfo){
        try {
        audioPlayInfo.mediaPlayer=createMediaPlayer(audioPlayInfo.audioPath);
        final MediaPlayer mediaPlayer = audioPlayInfo.mediaPlayer;
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                audioPlayInfo.state=6;
                sendPlayEvent(audioPlayInfo);
                return true;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The progress timer is cancelled on every pass and started again for the next
                // one, so only one timer runs per sound.
                stopTimerTask(audioPlayInfo);
                audioPlayInfo.currentLoopTime++;
                // With loopTime 3, the third completion brings currentLoopTime to 3 and ends
                // playback with state 5; the first two restart the same player.
                if(audioPlayInfo.currentLoopTime==audioPlayInfo.loopTime){
                    audioPlayInfo.state=5;
                    sendPlayEvent(audioPlayInfo);
                }else {
                    audioPlayInfo.mediaPlayer.start();
                    startTimerTask(audioPlayInfo);
                }
            }
        });

            // A failed prepare is only logged; playback setup then continues with the following
            // calls.
            try {
                mediaPlayer.prepare();
            } catch (final Exception e) {
                Log.e("RNSoundModule", "Exception", e);
            }

            final int duration = mediaPlayer.getDuration();
            // A startTime at or past the duration is ignored and play begins from 0.
            if (audioPlayInfo.startTime < duration) {
                mediaPlayer.seekTo(audioPlayInfo.startTime);
            }
            mediaPlayer.start();
            audioPlayInfo.state=2;
            sendPlayEvent(audioPlayInfo);
            // Started after the state becomes 2, because the timer task sends progress only while
            // the state is 2.
            startTimerTask(audioPlayInfo);
        } catch (Exception e) {
            e.printStackTrace();
            audioPlayInfo.state=6;
            sendPlayEvent(audioPlayInfo);
        }
    }

    /**
     * Tries the name as a raw resource, then an asset:/ path, then a local file, then an http or
     * https URL; it returns null when a data source cannot be set or a local file does not exist.
     */
    protected MediaPlayer createMediaPlayer(final String fileName) {
        final Context ctx = this.getReactApplicationContext();
        // getIdentifier gives 0 when no raw resource has this name, which sends the lookup on to
        // the path branches.
        final int res = ctx.getResources().getIdentifier(fileName, "raw", ctx.getPackageName());
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (res != 0) {
            try {
                final AssetFileDescriptor afd = ctx.getResources().openRawResourceFd(res);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } catch (IOException ex) {
                Log.e("RNSoundModule", "Exception", ex);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        else if (!fileName.startsWith("http://") && !fileName.startsWith("https://")) {
            if (fileName.startsWith("asset:/")) {
                try {
                    // Only the "asset:/" prefix is stripped, leaving the path relative to the
                    // app's assets folder.
                    final AssetFileDescriptor afd2 = ctx.getAssets().openFd(fileName.replace("asset:/", ""));
                    mediaPlayer.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
                    afd2.close();
                } catch (IOException ex2) {
                    Log.e("RNSoundModule", "Exception", ex2);
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            else {
                final File mFile = new File(fileName);
                if (mFile.exists()) {
                    Log.i("RNSoundModule", fileName);
                    try {
                        mediaPlayer.setDataSource(fileName);
                    } catch (IOException ex3) {
                        Log.e("RNSoundModule", "Exception", ex3);
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                else {
                    // A missing local file releases the new player and returns null instead of
                    // throwing here.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
        else {
            Log.i("RNSoundModule", fileName);
            try {
                // Remote URLs are handed to MediaPlayer for streaming.
                mediaPlayer.setDataSource(fileName);
            } catch (IOException ex4) {
                Log.e("RNSoundModule", "Exception", ex4);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        return mediaPlayer;
    }

    /**
     * Ticks at once and then every 200 ms on the Timer's own thread; paused sounds keep the timer
     * running but send nothing.
     */
    final void startTimerTask(final AudioPlayInfo audioPlayInfo){
        audioPlayInfo.timer=new Timer();
        audioPlayInfo.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(audioPlayInfo.state==2){
                    sendPlayProgressEvent(audioPlayInfo);
                }
            }
        },0,200);
    }

    /**
     * Nulling the field lets releaseMediaPlayer and the completion listener call this again
     * without effect.
     */
    final void stopTimerTask(final AudioPlayInfo audioPlayInfo){
        if(audioPlayInfo.timer!=null){
            audioPlayInfo.timer.cancel();
            audioPlayInfo.timer=null;
        }
    }

    /**
     * The catch also covers a tick that runs after the player has been released and set to null.
     */
    final void sendPlayProgressEvent(final AudioPlayInfo audioPlayInfo){
        try {
            PlayAudioProgressEvent playAudioProgressEvent=new PlayAudioProgressEvent();
            playAudioProgressEvent.audioId=audioPlayInfo.audioId;
            playAudioProgressEvent.currentTime=audioPlayInfo.mediaPlayer.getCurrentPosition();
            playAudioProgressEvent.totalTime=audioPlayInfo.mediaPlayer.getDuration();
            playAudioProgressEvent.__signature=audioPlayInfo.__signature;
            sendEvent("ttlx::audioPlayProgress",playAudioProgressEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeAudio(String audioId) {
        final AudioPlayInfo audioPlayInfo =  audioPlayInfoHashMap.get(audioId);
        // Only a paused sound can resume; the timer never stopped, so progress events start again
        // as soon as the state is 2.
        if(audioPlayInfo!=null && audioPlayInfo.state==3){
            audioPlayInfo.mediaPlayer.start();
            audioPlayInfo.state=2;
            sendPlayEvent(audioPlayInfo);
        }
    }

    public void seekTo(String audioId, int time) {
        final AudioPlayInfo audioPlayInfo =  audioPlayInfoHashMap.get(audioId);
        // Only playing or paused sounds accept a seek, and a time past the duration is silently
        // dropped.
        if(audioPlayInfo!=null && (audioPlayInfo.state==3||audioPlayInfo.state==2) && time<=audioPlayInfo.mediaPlayer.getDuration()){
            audioPlayInfo.mediaPlayer.seekTo(time);
        }
    }

    public void stopAudio(String audioId) {
        final AudioPlayInfo audioPlayInfo =  audioPlayInfoHashMap.get(audioId);
        // The state-4 event this sends makes sendPlayEvent release the player and remove the
        // record.
        if(audioPlayInfo!=null && (audioPlayInfo.state==2||audioPlayInfo.state==3)){
            audioPlayInfo.mediaPlayer.stop();
            audioPlayInfo.state=4;
            sendPlayEvent(audioPlayInfo);
        }
    }

    public void pauseAudio(String audioId) {
        final AudioPlayInfo audioPlayInfo =  audioPlayInfoHashMap.get(audioId);
        // Only a sound in state 2 pauses; repeat calls do nothing.
        if(audioPlayInfo!=null && audioPlayInfo.state==2){
            audioPlayInfo.mediaPlayer.pause();
            audioPlayInfo.state=3;
            sendPlayEvent(audioPlayInfo);
        }
    }

    /**
     * isPlayAudio true makes the download silent; only false sends the start, complete and fail
     * events, each carrying the url-to-path pair and signature.
     */
    final void downloadFile(final String url, final String localPath, final boolean isPlayAudio,String __signature ) {
        if(!isPlayAudio) {
            DownloadBaseEvent downloadBaseEvent=new DownloadBaseEvent();
            downloadBaseEvent.urlPathMap=new HashMap<>();
            downloadBaseEvent.urlPathMap.put(url,localPath);
            downloadBaseEvent.__signature=__signature;
            sendEvent("ttlx::downloadFileStart",downloadBaseEvent);
        }
        // Runs through the network client's listener; progress updates are ignored.
        networkManager.downloadFileViaAltClient(url, localPath,false, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                if(!isPlayAudio) {
                    DownloadBaseEvent downloadBaseEvent=new DownloadBaseEvent();
                    downloadBaseEvent.urlPathMap=new HashMap<>();
                    downloadBaseEvent.urlPathMap.put(url,localPath);
                    downloadBaseEvent.__signature=__signature;
                    sendEvent("ttlx::downloadFileComplete",downloadBaseEvent);
                }
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFailure(BaseException exception, Throwable throwable) {
                if(!isPlayAudio) {
                    DownloadBaseEvent downloadBaseEvent=new DownloadBaseEvent();
                    downloadBaseEvent.urlPathMap=new HashMap<>();
                    downloadBaseEvent.urlPathMap.put(url,localPath);
                    downloadBaseEvent.__errorCode = exception.code;
                    downloadBaseEvent.__errorStr = exception.message;
                    downloadBaseEvent.__signature=__signature;
                    sendEvent("ttlx::downloadFileFail",downloadBaseEvent);
                }
            }
        });
    }

    /**
     * Safe to call twice: the timer and player fields are nulled, and state 7 is set only when a
     * player was present.
     */
    private void releaseMediaPlayer(final AudioPlayInfo audioPlayInfo) {
        stopTimerTask(audioPlayInfo);
        if(audioPlayInfo.mediaPlayer!=null) {
            try {
                // isPlaying or stop can throw when the player is in a bad state; that is swallowed
                // so release still runs.
                if (audioPlayInfo.mediaPlayer.isPlaying()) {
                    audioPlayInfo.mediaPlayer.stop();
                }
            } catch (Exception ignored) {
            }
            audioPlayInfo.mediaPlayer.release();
            audioPlayInfo.mediaPlayer=null;
            audioPlayInfo.state=7;
        }
    }

    /**
     * Releases every live player under the map's lock and sends a stop event for each, then
     * removes released and failed records in a second pass on the pool thread.
     */
    public void release(){
        synchronized (audioPlayInfoHashMap) {
        Iterator<Map.Entry<String, AudioPlayInfo>> iterator=audioPlayInfoHashMap.entrySet().iterator();
        while(iterator.hasNext()) {
            AudioPlayInfo audioPlayInfo=iterator.next().getValue();
            // State 7 marks records already released, so a second release sends no duplicate stop
            // events.
            if(audioPlayInfo.state!=7){
                releaseMediaPlayer(audioPlayInfo);
                PlayAudioBaseEvent playAudioBaseEvent=new PlayAudioBaseEvent();
                playAudioBaseEvent.audioId=audioPlayInfo.audioId;
                // Unlike sendPlayEvent, this stop event carries no signature.
                sendEvent("ttlx::audioPlayStop",playAudioBaseEvent);
            }
        }
        }
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (audioPlayInfoHashMap) {
                for(Iterator<Map.Entry<String, AudioPlayInfo>> it=audioPlayInfoHashMap.entrySet().iterator();it.hasNext();){
                    AudioPlayInfo audioPlayInfo=it.next().getValue();
                    // The removal runs later on another thread, taking the same lock so it does
                    // not interleave with the first pass.
                    if(audioPlayInfo.state==7 || audioPlayInfo.state==6){
                        it.remove();
                    }
                }
                }
            }
        });

    }

    /**
     * Only states 1 to 6 have a case; 4, 5 and 6 are final, releasing the player and removing the
     * record before the event is sent.
     */
    final void sendPlayEvent(final AudioPlayInfo audioPlayInfo){
        String eventName="";
        PlayAudioBaseEvent playAudioBaseEvent=null;
        switch (audioPlayInfo.state){
            case 1:
                eventName="ttlx::audioPlayPrepare";
                playAudioBaseEvent=new PlayAudioBaseEvent();
                break;
            case 2:
                playAudioBaseEvent=new PlayAudioBaseEvent();
                eventName="ttlx::audioPlayStart";
                break;
            case 3:
                playAudioBaseEvent=new PlayAudioBaseEvent();
                eventName="ttlx::audioPlayPause";
                break;
            case 4:
                releaseMediaPlayer(audioPlayInfo);
                audioPlayInfoHashMap.remove(audioPlayInfo.audioId);
                eventName="ttlx::audioPlayStop";
                playAudioBaseEvent=new PlayAudioBaseEvent();
                break;
            case 5:
                releaseMediaPlayer(audioPlayInfo);
                audioPlayInfoHashMap.remove(audioPlayInfo.audioId);
                eventName="ttlx::audioPlayComplete";
                playAudioBaseEvent=new PlayAudioBaseEvent();
                break;
            case 6:
                releaseMediaPlayer(audioPlayInfo);
                audioPlayInfoHashMap.remove(audioPlayInfo.audioId);
                eventName="ttlx::audioPlayFail";
                playAudioBaseEvent=new PlayAudioBaseEvent();
                // Failure is the only event carrying an error code and message.
                playAudioBaseEvent.__errorCode=-1;
                playAudioBaseEvent.__errorStr="播放音频失败";
                break;
        }
        // The id and signature are copied on after the switch, so each event type carries them.
        playAudioBaseEvent.audioId=audioPlayInfo.audioId;
        playAudioBaseEvent.__signature=audioPlayInfo.__signature;
        sendEvent(eventName,playAudioBaseEvent);
    }


    @Override
    public void onHostResume() {
        isResume=true;
    }

    @Override
    public void onHostPause() {
        // Clearing the flag first makes a play request already queued on the pool fail instead of
        // starting after everything was released.
        isResume=false;
        release();
    }

    @Override
    public void onHostDestroy() {
        release();
    }
}
