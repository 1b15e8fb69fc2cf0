/*
 * Plays a local video file through a MediaPlayer drawn on a SurfaceView, with a seek bar, an
 * elapsed/total time label and a pause button, and maps the playback position to a question index
 * in the current homework. setVideoPath prepares at once when the surface is ready and otherwise
 * only stores the autoplay flag in pendingPlay. A Timer runs a ProgressTask every 100 ms with a
 * Handler made on the thread that started it; the timer follows resume, pause and hidden state.
 * Starting and stopping playback post animation events on the event bus, and onDestroy releases
 * the player.
 */
package com.zalbevia.teacher.fragment;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.Events.AnimationStartEvent;
import com.zalbevia.teacher.event.Events.AnimationStopEvent;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class LocalVideoFragment extends BaseFragment {

    public MediaPlayer mediaPlayer;
    /**
     * surfaceReady decides whether setVideoPath prepares immediately; while it is false,
     * pendingPlay keeps the requested autoplay flag.
     */
    boolean surfaceReady;
    boolean pendingPlay;
    SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    SeekBar seekBar;
    TextView timeText;
    Button pauseButton;
    /**
     * Position in ms that updateProgress measures from when deciding to hide the pause button.
     */
    int lastShownPosition;
    private Timer progressTimer;
    private TimerTask progressTask;
    String videoPath;
    private HomeworkManager topicManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_localvideo, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        topicManager = HomeworkManager.getCurrent();
        surfaceView = (SurfaceView) getView().findViewById(R.id.localvideo_surfaceview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        surfaceHolder.addCallback(new SurfaceCallback(this));
        pauseButton = (Button) getView().findViewById(R.id.localvideo_pause);
        pauseButton.setOnClickListener(new PauseClickListener(this));
        timeText = (TextView) getView().findViewById(R.id.localvideo_time);
        seekBar = (SeekBar) getView().findViewById(R.id.localvideo_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The touch listener is attached on every resume, replacing any earlier one on the view.
        surfaceView.setOnTouchListener(new VideoTouchListener(this));
        startProgressTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopProgressTimer();
        // pause also makes the pause button visible again and posts an animation stop event.
        pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment keeps no progress timer running; showing it schedules a fresh one.
        if (hidden) stopProgressTimer();
        else startProgressTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressTimer();
        // The player is released only here, so it survives pause and hide.
        releasePlayer();
    }

    final void updateProgress() {
        // Needs a prepared player; every read here goes through mediaPlayer directly.
        int pos = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Percent of the duration: 30000 ms of 120000 ms gives 3000000 / 120000 = 25.
        seekBar.setProgress(pos * 100 / duration);
        timeText.setText(formatTime(pos) + "/" + formatTime(duration));
        // The button hides once playback runs at least 5000 ms past lastShownPosition, e.g. 12000
        // then 17000.
        if (pos - lastShownPosition >= 5000 && mediaPlayer.isPlaying())
            pauseButton.setVisibility(View.INVISIBLE);
    }

    private void startProgressTimer() {
        // Stopping first keeps a repeated resume or unhide from leaving a second timer running.
        stopProgressTimer();
        // The Handler binds to the calling thread's looper; callers are lifecycle callbacks on the
        // main thread.
        Handler progressHandler = new Handler();
        progressTask = new ProgressTask(this, progressHandler);
        progressTimer = new Timer();
        // No initial delay, then every 100 ms at a fixed rate.
        progressTimer.scheduleAtFixedRate(progressTask, 0L, 100L);
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            // Both the timer and the task are cancelled and cleared, so calling this again is
            // harmless.
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public boolean isPlayerReleased() { return mediaPlayer == null; }

    /**
     * Current playback position in ms, or 0 when there is no player.
     */
    public int getCurrentMsec() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setVideoPath(String path, boolean autoPlay) {
        videoPath = path;
        // Preparing needs the surface holder's display, hence the deferral when it is not ready.
        if (surfaceReady) prepareAndMaybePlay(autoPlay);
        else pendingPlay = autoPlay;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            // The animation stop event is posted only when playback was actually running.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                EventBusManager.getInstance().post(new AnimationStopEvent());
            }
            mediaPlayer.release();
            // A null player is what isPlayerReleased and the other null checks treat as released.
            mediaPlayer = null;
        }
    }

    public int getCurrentQuestionIndex() {
        if (mediaPlayer != null) return getQuestionIndex(mediaPlayer.getCurrentPosition());
        else return 0;
    }

    // Index of the first question whose timeline ends after the given time, or the last index if none does.
    public int getQuestionIndex(int time) {
        // Questions are counted across all topics in order: with stops 10000, 25000, 40000, time
        // 26000 gives 2 and time 50000 ends the loops at 3 and returns 2. With no questions the
        // result is -1.
        int index = 0;
        boolean found = false;
        for (Topic topic : topicManager.getHomework().topics) {
            for (Question q : topic.questions) {
                if (time < q.timeline.stop) { found = true; break; }
                index++;
            }
            if (found) break;
        }
        return found ? index : index - 1;
    }

    private void preparePlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setVolume(1.0F, 1.0F);
            mediaPlayer.setDisplay(surfaceHolder);
            // videoPath must be set before this runs; it is read as a plain file path.
            mediaPlayer.setDataSource(getActivity(), Uri.fromFile(new File(videoPath)));
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            // Synchronous prepare; on failure the error is logged and the player is released.
            mediaPlayer.prepare();
        } catch (Exception e) {
            // With the player cleared, play, pause and getCurrentMsec take their null branches.
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    final void prepareAndMaybePlay(boolean autoPlay) {
        preparePlayer();
        if (autoPlay) play();
    }

    final void play() {
        if (mediaPlayer != null) {
            // The selected state marks playing; pause clears it.
            pauseButton.setSelected(true);
            mediaPlayer.start();
            // Posted only when a player exists, paired with the stop events in pause and
            // releasePlayer.
            EventBusManager.getInstance().post(new AnimationStartEvent().withType(Integer.valueOf(1)));
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            pauseButton.setSelected(false);
            pauseButton.setVisibility(View.VISIBLE);
            mediaPlayer.pause();
            mediaPlayer.setVolume(1.0F, 1.0F);
            EventBusManager.getInstance().post(new AnimationStopEvent());
        }
    }

    /**
     * The time zone is set to UTC so a millisecond count prints as elapsed time: 125000 gives
     * 02:05. Minutes wrap each hour, so 3725000 also gives 02:05.
     */
    private String formatTime(long time) {
        Date date = new Date(time);
        String format = "";
        try {
            SimpleDateFormat ft = new SimpleDateFormat("mm:ss");
            ft.setTimeZone(TimeZone.getTimeZone("UTC"));
            format = ft.format(date);
        } catch (Exception e) { e.printStackTrace(); }
        return format;
    }

}
