/*
 * Manages audio playback and file downloads requested through signed calls, and reports each step
 * as a named event on the shared event bus. playAudio gives each request a random id and answers
 * at once with a response event. On a pooled thread it then resolves the URL to a local file,
 * downloading http URLs first, and plays that file with a MediaPlayer; pause, resume and stop
 * later act on that id. Each entry lives in a synchronized map keyed by id until a stop,
 * completion or error removes it, and sendPlayEvent turns each state change into an event. release
 * tears down all players and clears finished entries in the background.
 */
package com.zalbevia.teacher.VAPPSdk.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.DownloadBaseEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.audio.PlayAudioBaseEvent;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class VAPPAudioPlayManager {

    private static final String TAG = VAPPAudioPlayManager.class.getSimpleName();

    private AccountApiClient networkManager;

    /**
     * Must be a BaseActivity, because playAudio casts it to read the activity state.
     */
    Context context;

    public static VAPPAudioPlayManager instance;

    /**
     * Maps audioId to its playback entry. It is written from pool threads, MediaPlayer callbacks
     * and caller threads, hence the synchronized wrapper in the constructor.
     */
    Map<String, AudioPlayInfo> audioPlayInfoHashMap;

    public VAPPAudioPlayManager(Context context) {
        this.context = context;
        this.networkManager = new AccountApiClient(context);
        audioPlayInfoHashMap = Collections.synchronizedMap(new HashMap<String, AudioPlayInfo>());
    }

    // 播放音频相关
    public void playAudio(final String audioUrl, final String signature) {

        // All work runs on a pooled thread, so this method returns before any event is posted.
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                AudioPlayInfo audioPlayInfo = new AudioPlayInfo();
                audioPlayInfo.audioUrl = audioUrl;
                audioPlayInfo.audioId = UUID.randomUUID().toString();
                audioPlayInfo.__signature = signature;

                // 发送请求的响应事件
                PlayAudioBaseEvent playAudioResult = new PlayAudioBaseEvent();
                playAudioResult.__signature = audioPlayInfo.__signature;
                playAudioResult.audioId = audioPlayInfo.audioId;
                // The response carrying the new id is posted before any state event, so the caller
                // can match later events to this request.
                EventBusManager.getInstance().post(new BaseVAPPEvent("ttlx::response", playAudioResult));

                // The entry is stored before validation, so every error path below goes through
                // sendPlayEvent, which removes it again.
                audioPlayInfoHashMap.put(audioPlayInfo.audioId, audioPlayInfo);
                if (StringUtils.isEmpty(audioPlayInfo.audioUrl)) {
                    audioPlayInfo.state = AudioPlayInfo.PLAY_ERROR;
                    sendPlayEvent(audioPlayInfo);
                    return;
                }

                // Playback is refused unless the activity is in the RUN state; the refusal is
                // reported as a play error.
                if (((BaseActivity) context).activityState != BaseActivity.ActivityState.RUN) {
                    audioPlayInfo.state = AudioPlayInfo.PLAY_ERROR;
                    sendPlayEvent(audioPlayInfo);
                    return;
                }

                audioPlayInfo.state = AudioPlayInfo.PLAY_PREPARE;
                sendPlayEvent(audioPlayInfo);


                if (audioPlayInfo.audioUrl.startsWith("http")) {
                    audioPlayInfo.audioPath = GlobalSettings.getDownloadPath(audioPlayInfo.audioUrl);
                    if (!FileUtils.isFileExists(audioPlayInfo.audioPath)) {
                        // Downloads inline on this worker thread with isPlayAudio true, so no
                        // download events are posted; the file's existence is checked again below.
                        downloadFile(audioPlayInfo.audioUrl, audioPlayInfo.audioPath, true, audioPlayInfo.__signature);
                    }
                } else if (audioPlayInfo.audioUrl.startsWith("file://")) {
                    audioPlayInfo.audioPath = audioUrl.substring("file://".length());
                }

                if(FileUtils.isFileExists(audioPlayInfo.audioPath)){
                    audioPlayInfo.mediaPlayer = new MediaPlayer();
                    playAudio(audioPlayInfo);
                }else{
                    audioPlayInfo.state = AudioPlayInfo.PLAY_ERROR;
                    sendPlayEvent(audioPlayInfo);
                }
            }
        });

    }

    /**
     * Prepares and starts the entry's player from its local file, reporting STARTED on success or
     * ERROR on any exception. The entry must already hold a new MediaPlayer and an existing
     * audioPath.
     */
    final void playAudio(final AudioPlayInfo audioPlayInfo) {

        MediaPlayer mediaPlayer = audioPlayInfo.mediaPlayer;
        try {
                mediaPlayer.setDataSource(context, UriUtils.file2Uri(new File(audioPlayInfo.audioPath)));
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener afterwards.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        audioPlayInfo.state = AudioPlayInfo.PLAY_ERROR;
                        sendPlayEvent(audioPlayInfo);
                        return true;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        audioPlayInfo.state = AudioPlayInfo.PLAY_COMPLETE;
                        sendPlayEvent(audioPlayInfo);
                    }
                });
                // prepare is synchronous and blocks this worker thread until the file is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();

                // STARTED is reported only after start returns; a failure in prepare or start goes
                // to the catch block instead.
                audioPlayInfo.state = AudioPlayInfo.PLAY_STARTED;
                sendPlayEvent(audioPlayInfo);
        } catch (Exception e) {
            e.printStackTrace();
            audioPlayInfo.state = AudioPlayInfo.PLAY_ERROR;
            sendPlayEvent(audioPlayInfo);
        }
    }

    /**
     * Resumes only from PAUSE. An unknown id or any other state is ignored and no event is posted.
     * The new signature replaces the stored one, so this and later events carry it.
     */
    public void playAudioBySteamId(String audioSteamId, String __signature) {
        AudioPlayInfo audioPlayInfo = audioPlayInfoHashMap.get(audioSteamId);
        if (audioPlayInfo != null && audioPlayInfo.state == AudioPlayInfo.PLAY_PAUSE) {
            audioPlayInfo.mediaPlayer.start();
            audioPlayInfo.state = AudioPlayInfo.PLAY_STARTED;
            audioPlayInfo.__signature = __signature;
            sendPlayEvent(audioPlayInfo);
        }
    }

    /**
     * Allowed from STARTED or PAUSE. The STOP event path releases the player and removes the
     * entry, so this id cannot be used again.
     */
    public void stopAudio(String audioSteamId, String __signature) {
        AudioPlayInfo audioPlayInfo = audioPlayInfoHashMap.get(audioSteamId);
        if (audioPlayInfo != null && (audioPlayInfo.state == AudioPlayInfo.PLAY_STARTED || audioPlayInfo.state == AudioPlayInfo.PLAY_PAUSE)) {
            audioPlayInfo.mediaPlayer.stop();
            audioPlayInfo.state = AudioPlayInfo.PLAY_STOP;
            audioPlayInfo.__signature = __signature;
            sendPlayEvent(audioPlayInfo);

        }
    }

    /**
     * Pauses only a playing entry. An unknown id or any other state is ignored and no event is
     * posted.
     */
    public void pauseAudio(String audioStreamId, String __signature) {
        AudioPlayInfo audioPlayInfo = audioPlayInfoHashMap.get(audioStreamId);
        if (audioPlayInfo != null && audioPlayInfo.state == AudioPlayInfo.PLAY_STARTED) {
            audioPlayInfo.mediaPlayer.pause();
            audioPlayInfo.state = AudioPlayInfo.PLAY_PAUSE;
            audioPlayInfo.__signature = __signature;
            sendPlayEvent(audioPlayInfo);
        }
    }

    /**
     * Downloads the URL to its standard download path on a pooled thread. If the file already
     * exists, nothing runs and no event is posted.
     */
    public void downloadFile(final String url, final String __signature) {
        final String toPath = GlobalSettings.getDownloadPath(url);
        if (!FileUtils.isFileExists(toPath)) {
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    downloadFile(url, toPath, false, __signature);
                }
            });

        }
    }

    /**
     * When isPlayAudio is true, the download serves playback and posts no events. Otherwise start,
     * complete and fail events each carry a one-entry url-to-path map and the request's signature.
     */
    final void downloadFile(final String url, final String toPath, final boolean isPlayAudio, final String __signature) {
        if (!isPlayAudio) {
            DownloadBaseEvent downloadBaseEvent = new DownloadBaseEvent();
            downloadBaseEvent.urlPathMap = new HashMap<>();
            downloadBaseEvent.urlPathMap.put(url, toPath);
            downloadBaseEvent.__signature = __signature;

            EventBusManager.getInstance().post(new BaseVAPPEvent("ttlx::downloadFileStart", downloadBaseEvent));
        }
        networkManager.downloadFileViaAltClient(url,toPath,false, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                if (!isPlayAudio) {
                    DownloadBaseEvent downloadBaseEvent = new DownloadBaseEvent();
                    downloadBaseEvent.urlPathMap = new HashMap<>();
                    downloadBaseEvent.urlPathMap.put(url, toPath);
                    downloadBaseEvent.__signature = __signature;
                    EventBusManager.getInstance().post(new BaseVAPPEvent("ttlx::downloadFileComplete", downloadBaseEvent));
                }
            }

            @Override
            public void onFailure(BaseException exception, Throwable apiError) {
                if (!isPlayAudio) {
                    DownloadBaseEvent downloadBaseEvent = new DownloadBaseEvent();
                    downloadBaseEvent.urlPathMap = new HashMap<>();
                    downloadBaseEvent.urlPathMap.put(url, toPath);
                    downloadBaseEvent.__errorCode = exception.code;
                    downloadBaseEvent.__errorStr = exception.message;
                    downloadBaseEvent.__signature = __signature;
                    EventBusManager.getInstance().post(new BaseVAPPEvent("ttlx::downloadFileFail", downloadBaseEvent));
                }
            }

            // Progress is not reported to listeners.
            @Override
            public void onProgress(float percentage) {

            }
        });
    }

    /**
     * Callers set state to one of the six handled values before calling. STOP, COMPLETE and ERROR
     * are terminal: they release the player and drop the entry from the map.
     */
    final void sendPlayEvent(AudioPlayInfo audioPlayInfo) {

        String eventName = "";

        PlayAudioBaseEvent object = null;
        switch (audioPlayInfo.state) {
            case AudioPlayInfo.PLAY_PREPARE:
                object = new PlayAudioBaseEvent();
                eventName = "ttlx::audioPlayPrepare";
                break;
            case AudioPlayInfo.PLAY_PAUSE:
                object = new PlayAudioBaseEvent();
                eventName = "ttlx::audioPlayPause";

                break;
            case AudioPlayInfo.PLAY_STARTED:
                object = new PlayAudioBaseEvent();
                eventName = "ttlx::audioPlayStart";
                break;
            case AudioPlayInfo.PLAY_STOP:
                // releaseMediaPlayer changes state to RELEASE, but the event for this case has
                // already been chosen.
                releaseMediaPlayer(audioPlayInfo);
                audioPlayInfoHashMap.remove(audioPlayInfo.audioId);
                object = new PlayAudioBaseEvent();
                eventName = "ttlx::audioPlayStop";
                break;

            case AudioPlayInfo.PLAY_COMPLETE:
                releaseMediaPlayer(audioPlayInfo);
                audioPlayInfoHashMap.remove(audioPlayInfo.audioId);
                object = new PlayAudioBaseEvent();
                eventName = "ttlx::audioPlayComplete";
                break;
            case AudioPlayInfo.PLAY_ERROR:
                releaseMediaPlayer(audioPlayInfo);
                audioPlayInfoHashMap.remove(audioPlayInfo.audioId);
                object = new PlayAudioBaseEvent();
                // Every play failure carries the same code -1 and message, whatever the cause.
                object.__errorCode = -1;
                object.__errorStr="播放音频失败";
                eventName = "ttlx::audioPlayFail";
                break;

        }

        // The id and signature are copied from the entry, so the signature is that of the latest
        // call on this id.
        object.audioId = audioPlayInfo.audioId;
        object.__signature = audioPlayInfo.__signature;

        EventBusManager.getInstance().post(new BaseVAPPEvent(eventName, object));

    }

    /**
     * Stops the player if it is playing, then releases it, ignoring exceptions so release is still
     * attempted. An entry without a player is left unchanged.
     */
    private void releaseMediaPlayer(AudioPlayInfo audioPlayInfo){
        if (audioPlayInfo.mediaPlayer != null) {
            Log.d(VAPPAudioPlayManager.class.getName(), "close mediaPlayer");
            try {
                if (audioPlayInfo.mediaPlayer.isPlaying()) {
                    audioPlayInfo.mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            try {
                audioPlayInfo.mediaPlayer.release();
                audioPlayInfo.mediaPlayer = null;
            } catch (Exception e) {

            }
            // State changes only when a player existed. An entry that failed before getting a
            // player keeps ERROR, which is why the cleanup below also removes ERROR entries.
            audioPlayInfo.state = AudioPlayInfo.PLAY_RELEASE;
        }
    }

    public void release(String __signature) {

        // Iterating a synchronized map requires holding its lock. Players are released directly
        // rather than through sendPlayEvent, whose map.remove would break this iteration.
        synchronized (audioPlayInfoHashMap) {
            Iterator<Map.Entry<String, AudioPlayInfo>> iterator = audioPlayInfoHashMap.entrySet().iterator();
            while (iterator.hasNext()){
                AudioPlayInfo audioPlayInfo = iterator.next().getValue();
                if (audioPlayInfo.state != AudioPlayInfo.PLAY_RELEASE) {
                    releaseMediaPlayer(audioPlayInfo);
                    PlayAudioBaseEvent object = new PlayAudioBaseEvent();
                    object.audioId = audioPlayInfo.audioId;
                    object.__signature = __signature;
                    // The stop event carries the signature of this release call, not the entry's
                    // own signature.
                    EventBusManager.getInstance().post(new BaseVAPPEvent("ttlx::audioPlayStop", object));
                }
            }
        }


        //在子线程中移除已释放或出错的音频
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {

                synchronized (audioPlayInfoHashMap) {
                    Iterator<Map.Entry<String, AudioPlayInfo>> iterator = audioPlayInfoHashMap.entrySet().iterator();
                    while (iterator.hasNext()){
                        AudioPlayInfo audioPlayInfo = iterator.next().getValue();
                        // Entries still in PREPARE with no player, such as one waiting on a
                        // download, are kept.
                        if(audioPlayInfo.state == AudioPlayInfo.PLAY_RELEASE || audioPlayInfo.state == AudioPlayInfo.PLAY_ERROR){
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Mutable record of one playback request; state holds one of the byte constants below and
     * starts at PLAY_INIT (0) by default.
     */
    public class AudioPlayInfo {

        public final static byte PLAY_INIT = 0;
        public final static byte PLAY_PREPARE = 1;
        public final static byte PLAY_STARTED = 2;
        public final static byte PLAY_PAUSE = 3;
        public final static byte PLAY_STOP = 4;
        public final static byte PLAY_COMPLETE = 5;
        public final static byte PLAY_ERROR = 6;
        public final static byte PLAY_RELEASE = 7;

        public String audioUrl;
        public String audioPath;
        public String audioId;
        public MediaPlayer mediaPlayer;
        public String __signature;
        public byte state;
    }
}
