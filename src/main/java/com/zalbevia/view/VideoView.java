/*
 * A video widget that inflates its own header, SurfaceView and footer controls and drives a
 * VideoPlayer built lazily from a local file path. loadVideo sets the path, the duration and the
 * seek bar limits. prepare builds the player, seeks it to resumePosition and binds it to the
 * surface. startPlayback then starts playback, runs a 500 ms progress timer and broadcasts a
 * SignalEvent carrying this view. While the view is attached it listens on the event bus, and it
 * stops when a SignalEvent arrives for a different path, when a ChangeEvent arrives, or when its
 * window stops being visible. Full-screen mode moves the view into the activity's content root and
 * back.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.UriUtils;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.util.Util;
import com.zalbevia.player.ExoRendererBuilder;
import com.zalbevia.player.VideoPlayer;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Media;
import com.zalbevia.util.CommonUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class VideoView extends RelativeLayout {
    //使用自定义的播放器VideoPlayer播放视频
    public VideoPlayer player;
    /**
     * Stored by getRendererBuilder so that seekTo can pass the rate to its inner player; it is
     * replaced each time a new player is built.
     */
    private ExoRendererBuilder rendererBuilder;
    //播放器数据源
    private String videoPath;
    //播放器标题
    private String title;
    //创建播放器后跳转到的位置
    public long resumePosition;

    /**
     * play() starts playback directly only once this is true; otherwise it re-runs initViews.
     */
    boolean ready;
    private SurfaceView surfaceView;

    //控制设置部分
    boolean circular;
    private View footerView;
    private TextView curTimeView;
    private TextView totalTimeView;
    public SeekBar progressBar;
    public SeekBar bottomProgressBar;
    /**
     * This starts as true, so the header stays hidden until setControlsLocked(false) is called.
     */
    private boolean controlsLocked = true;
    ImageView playButton;
    /**
     * Set by play(); prepare passes it to setPlayWhenReady, and when it is true prepare also
     * starts the UI timer.
     */
    boolean playOnReady;

    //media相关
    private boolean needsPrepare;
    long pendingSeek;
    /**
     * The media length from getMediaDuration; it is the max for both seek bars and the upper clamp
     * in setPlayRange.
     */
    int duration;
    /**
     * rangeStart and rangeEnd form the playback window set by setPlayRange and clamped to
     * 0..duration.
     */
    long rangeStart;
    long rangeEnd;
    private String durationText;
    private View controlView;
    Context context;

    /**********定时器部分***********/
    private Timer positionTimer;
    private TimerTask positionTask;

    private Timer uiTimer;
    private TimerTask uiTask;


    float lastX = 0, lastY = 0;
    /**
     * A single listener is shared by the footer seek bar and the thin bottom bar.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new VideoSeekListener(this);
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton shareButton;
    public ImageView fullScreenButton;
    public View headerView;
    private RatioRelativeLayout ratioContainer;
    private SurfaceHolder surfaceHolder;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rangeStart = 0;
        rangeEnd = 0;
        // With this view passed as root, the layout is attached into this view and the call
        // returns this view itself, so controlView and this find the same children.
        controlView = LayoutInflater.from(context).inflate(R.layout.videoview, this);
        initViews();
    }

    /**
     * Nothing is stopped until a video has been loaded.
     */
    @Subscribe
    public void onMediaStart(EventMessages.SignalEvent event) {
        if (!StringUtils.isEmpty(videoPath)) {
            // The event data must be a Media; any other payload throws ClassCastException here.
            Media m = (Media) event.data;
            // Equal paths are skipped, so the SignalEvent this view posts from startPlayback never
            // stops itself.
            if (!videoPath.equals(m.mediaPath)) {
                if (isPlaying()) {
                    stopPlayback();
                }
            }
        }
    }

    /**
     * Any ChangeEvent stops playback while a video is loaded and playing.
     */
    @Subscribe
    public void onRecordStart(EventMessages.ChangeEvent event) {
        if (!StringUtils.isEmpty(videoPath)) {
            if (isPlaying()) {
                stopPlayback();
            }
        }
    }



    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any non-visible window state pauses playback through stopPlayback; the player is kept
        // rather than released.
        if (visibility != View.VISIBLE) {
            stopPlayback();
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is registered only while attached; setFullScreen's remove and re-add unregister
        // it and then register it again.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
                EventBusManager.getInstance().getEventBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
                EventBusManager.getInstance().getEventBus().unregister(this);
        }
    }

    /**
     * The header, surface and footer are looked up in that order. play() calls this again before
     * ready, which attaches fresh listeners and another surface callback.
     */
    private void initViews() {

        findHeaderViews();
        initSurface();
        initFooterViews();
    }

    private void findHeaderViews() {
        headerView = findViewById(R.id.videoview_header);
        backButton = (ImageButton) findViewById(R.id.videoview_back_btn);
        backButton.setOnClickListener(new VideoCloseListener(this));
        titleView = (TextView) findViewById(R.id.videoview_title);
        shareButton = (ImageButton) findViewById(R.id.header_share_btn);
    }

    private void initSurface() {
        ratioContainer = (RatioRelativeLayout) controlView.findViewById(R.id.videoview_surfaceview_container);
        surfaceView = (SurfaceView) controlView.findViewById(R.id.videoview_surfaceview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        // VideoSurfaceCallback receives the surface lifecycle events for this view.
        surfaceHolder.addCallback(new VideoSurfaceCallback(this));
        // A tap on the video surface is handled by VideoToggleListener.
        surfaceView.setOnClickListener(new VideoToggleListener(this));
    }

    /**
     * The parameter is a View visibility constant such as View.GONE, not a boolean.
     */
    public void setSurfaceVisible(int isVisible) {
        if (surfaceView != null)
            surfaceView.setVisibility(isVisible);
    }

    public void setSurfaceViewEnable(boolean enable) {
        if (surfaceView != null)
            surfaceView.setEnabled(enable);
    }

    public void setSurfaceViewRadius(float roundDp) {
        // Outline clipping needs API 21 (Lollipop); on older devices the corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && surfaceView != null) {
            surfaceView.setOutlineProvider(new RoundOutlineProvider(roundDp));
            surfaceView.setClipToOutline(true);
        }
    }


    // 在开启关闭全屏时使用;
    final void refreshLayoutOnMain() {
        // Posting to the main looper runs VideoSizeRunnable later on the UI thread, after the
        // current view-tree change, and allows calls from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new VideoSizeRunnable(this));
    }

    public void setRatioByDatum(int DATUM, float rate, float datum) {
        if (ratioContainer != null && surfaceView != null) {
            // A DATUM of 10 selects DATUM_WIDTH and 11 selects DATUM_HEIGHT; any other value, or
            // views that are not yet set up, leave the ratio unchanged.
            if (DATUM == 10) {
                ratioContainer.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, rate, datum);
            }else if (DATUM == 11) {
                ratioContainer.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_HEIGHT, rate, datum);
            }
        }
    }

    /**
     * This replaces the default VideoOrientationListener installed in initFooterViews.
     */
    public void setFullScreenListener(OnClickListener onClickListener) {
        fullScreenButton.setOnClickListener(onClickListener);
    }

    /**
     * parentView and originalLayoutParams are saved by setFullScreen(true) so that
     * setFullScreen(false) can restore this view to its old parent and size.
     */
    protected ViewGroup parentView;
    protected ViewGroup.LayoutParams originalLayoutParams;
    public boolean fullScreen;

    private void initFooterViews() {
        footerView = controlView.findViewById(R.id.videoview_footer);
        playButton = (ImageView) controlView.findViewById(R.id.videoview_play_btn);
        playButton.setOnClickListener(new VideoPlayClickListener(this));
        curTimeView = (TextView) controlView.findViewById(R.id.videoview_curtime);
        totalTimeView = (TextView) controlView.findViewById(R.id.videoview_totaltime);
        progressBar = (SeekBar) controlView.findViewById(R.id.videoview_seekbar);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        bottomProgressBar = (SeekBar) controlView.findViewById(R.id.videoview_bottom_seekbar);
        bottomProgressBar.setOnSeekBarChangeListener(seekBarListener);
        fullScreenButton = (ImageView) controlView.findViewById(R.id.videoview_window);
        fullScreenButton.setOnClickListener(new VideoOrientationListener(this));
    }

    public String getVideoPath() {
        return videoPath;
    }

    public View getFooter(){
        return footerView;
    }

    public SeekBar getSeekBar() {
        return progressBar;
    }

    /**
     * Each call also makes the right-hand header button visible.
     */
    public TextView getHeaderRightBtn() {
        TextView rightBtn = (TextView) controlView.findViewById(R.id.videoview_header_rightbtn);
        rightBtn.setVisibility(View.VISIBLE);
        return rightBtn;
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // android.R.id.content is the activity's content root, so in full screen the video
            // covers all of the activity's content.
            ViewGroup rootView = (ViewGroup) getRootView().findViewById(android.R.id.content);
            ViewGroup videoParent = (ViewGroup) getParent();
            originalLayoutParams = getLayoutParams();
            // The view must leave its parent before addView, because Android rejects a child that
            // already has a parent.
            videoParent.removeView(VideoView.this);
            parentView = videoParent;
            rootView.addView(VideoView.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenButton.setSelected(true);
            refreshLayoutOnMain();
        } else {
            // Leaving full screen does nothing unless full screen was entered first, since
            // parentView is set only there. The view is re-added at the end of the old parent's
            // children.
            if (parentView != null) {
                ((ViewGroup) getParent()).removeView(VideoView.this);
                parentView.addView(VideoView.this);
                setLayoutParams(originalLayoutParams);
                fullScreenButton.setSelected(false);
                refreshLayoutOnMain();
            }
        }
    }

    final void updateProgress() {
        if (player != null) {
            long progress = player.getCurrentPosition();
            // The long position is cast to int to match the int duration used as the seek bar max,
            // and both bars move together.
            progressBar.setProgress((int) progress);
            bottomProgressBar.setProgress((int) progress);
            curTimeView.setText(CommonUtils.formatMinuteSecond(progress));
        }
    }

    /**
     * The footer and the bottom bar are mutually exclusive: showing one always hides the other.
     */
    public void showFooter() {
        footerView.setVisibility(RelativeLayout.VISIBLE);
        bottomProgressBar.setVisibility(GONE);
    }

    public void hideFooter() {
        footerView.setVisibility(RelativeLayout.GONE);
        bottomProgressBar.setVisibility(VISIBLE);
    }

    public void setTouchable(boolean is) {
        // The play button and the main seek bar get touch listeners built with this flag; the
        // bottom bar is left unchanged.
        playButton.setOnTouchListener(new VideoTouchBlocker(this, is));
        progressBar.setOnTouchListener(new VideoControlTouchBlocker(this, is));
    }

    public void setControlsLocked(boolean controlsLocked) {
        this.controlsLocked = controlsLocked;
    }

    final void showHeaderIfUnlocked() {
        // The header is shown only when the controls are unlocked; hideHeader has no such check.
        if (!controlsLocked) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    final void hideHeader() {
        headerView.setVisibility(View.GONE);
    }

    public ImageButton getHeaderRightShareBtn() {
        return shareButton;
    }

    public void hideFullScreenButton() {
        fullScreenButton.setVisibility(View.GONE);
    }

    public void setBackBtnListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }


    // 此方法必须在主线程中执行, 耗时操作, 需要抛到其他线程中执行.
    public void setData(String path) {
        // A null title keeps the current title text.
        loadVideo(path, null);
    }

    public void loadVideo(String path, String title) {
        videoPath = path;
        // The duration is read synchronously on the calling thread.
        duration = AudioPlayerManager.getMediaDuration(path);
        // Loading resets rangeEnd to the full length, while rangeStart keeps its previous value.
        rangeEnd = duration;
        durationText = CommonUtils.formatMinuteSecond(AudioPlayerManager.getMediaDuration(videoPath));
        if (title != null) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }

        }
        totalTimeView.setText(durationText);
        progressBar.setMax(duration);
        bottomProgressBar.setMax(duration);
        Handler handler = new Handler();
        // VideoAspectLoader processes this path on a separate thread.
        Thread thread = new Thread(new VideoAspectLoader(this, path));
        thread.start();
    }

    /**
     * Call this after loadVideo, because duration starts at 0 and would clamp rangeEnd to 0.
     * Example with duration 60000: setPlayRange(-500, 90000) stores 0 and 60000.
     */
    public void setPlayRange(long PlayRangeStart, long PlayRangeEnd) {
        rangeStart = Math.max(0, PlayRangeStart);
        rangeEnd = Math.min(duration, PlayRangeEnd);

    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public void play() {
        // playOnReady stays true even when the view is not ready, so the next prepare starts
        // playback.
        playOnReady = true;
        if (ready) {
            startPlayback();
        } else {
            initViews();
        }
    }

    /**
     * Only a playing player is paused, and only then is a TaskEvent posted; unlike stopPlayback,
     * this leaves the position timer running.
     */
    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.setPlayWhenReady(false);
                Log.d("cccccccccc", CommonUtils.formatMinuteSecond(System.currentTimeMillis()) + "PostStopEvent4");
                EventBusManager.getInstance().post(new EventMessages.TaskEvent());
            }
        }
    }

    final void startPlayback() {
        if (!StringUtils.isEmpty(videoPath)) {
            // The player is created and prepared on the first start.
            if (player == null) {
                prepare();
            }
            if (player != null) {
                playButton.setSelected(true);
                player.getControls().start();
                startPositionTimer();
                // This start is announced as a Media of type 2 that carries this view and its
                // path; a VideoView with a different path stops when it receives it.
                EventMessages.SignalEvent s = new EventMessages.SignalEvent();
                Media m = new Media();
                m.type = 2;
                m.videoView = this;
                m.mediaPath = videoPath;
                s.setData(m);
                EventBusManager.getInstance().post(s);
            }
        }
    }

    /**
     * The TaskEvent is posted only if the video was playing, which is checked before playWhenReady
     * is cleared. The player is kept, so a later start continues without a new prepare.
     */
    public void stopPlayback() {

        if (isPlaying()) {
            Log.d("cccccccccc", CommonUtils.formatMinuteSecond(System.currentTimeMillis()) + "PostStopEvent3");
            EventBusManager.getInstance().post(new EventMessages.TaskEvent());
        }
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        stopPositionTimer();
        playButton.setSelected(false);
    }

    public boolean isPlaying() {
        // With no player yet, the view reports that it is not playing.
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * The default seek uses a rate of 1.0 and resumes playback.
     */
    public void seekTo(long playbackPosition) {
        seekTo(playbackPosition, 1.0f);
    }

    public void seekTo(long playbackPosition, float rate) {
        seekTo(playbackPosition,rate,true);
    }

        public void seekTo(long playbackPosition,float rate,boolean play) {
        if (player == null) {
            // The player is created on demand, so a seek before the first play still works.
            prepare();
        }
        if (rendererBuilder != null ) {
            // Message 1 carries the rate to the renderer builder's player; an ExoPlaybackException
            // is only printed, and the seek goes ahead.
            try {
                rendererBuilder.player.handleMessage(1,rate);
            } catch (ExoPlaybackException e) {
                e.printStackTrace();
            }
        }
        if (player != null) {
            player.seekTo(playbackPosition);
            // Restarting through stopPlayback and then startPlayback resets the timer and the play
            // button around the new position; with play false, the video is left paused there.
            if (play) {
                stopPlayback();
                startPlayback();
            }else {
                stopPlayback();
            }
            // The seek bars and the time label are refreshed right away instead of waiting for the
            // next timer tick.
            updateProgress();
        }
    }

    // 通过EventBus发送当前播放位置;
    final void postPositionEvent() {
        // Nothing is posted before a player exists; the event data is the position as a boxed
        // long.
        if (player != null) {
            EventMessages.HomeEvent homeEvent = new EventMessages.HomeEvent();
            homeEvent.setData(player.getCurrentPosition());
            EventBusManager.getInstance().post(homeEvent);
        }
    }

    // 创建并准备播放器
    public void prepare() {
        if (!StringUtils.isEmpty(videoPath)) {
            if (player == null) {
                // A new player seeks to resumePosition before prepare, so the stored resume point
                // applies when the media loads.
                player = new VideoPlayer(getRendererBuilder());
                player.seekTo(resumePosition);
                needsPrepare = true;
            }
            if (needsPrepare) {
                player.prepare();
                needsPrepare = false;
            }
            // The surface is bound on every call, so calling prepare again rebinds the player to
            // the current surface.
            player.setSurface(surfaceView.getHolder().getSurface());
            player.setPlayWhenReady(playOnReady);
            if (playOnReady) {
                playButton.setSelected(true);
                // The UI timer starts only when playback was requested through play().
                startUiTimer();
                updateProgress();
            }
        }
    }

    /**
     * Each call builds a new ExoRendererBuilder for videoPath as a file URI and stores it;
     * videoPath must be non-empty, which prepare checks first.
     */
    private VideoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(context, "MyExoPlayer");
        rendererBuilder = new ExoRendererBuilder(context, userAgent, UriUtils.file2Uri(new File(videoPath)));
        return rendererBuilder;
    }

    /**
     * The timers are stopped only when a player existed. Afterwards player is null, so the next
     * start or seek builds a fresh player that seeks to resumePosition.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
            stopPositionTimer();
            stopUiTimer();
        }
    }
    /**********定时器部分***********/

    // 开启进度定时器
    private void startPositionTimer() {
        // Stopping first ensures only one progress timer is ever running.
        stopPositionTimer();
        // The Handlers bind to the calling thread's looper, so this must run on a looper thread
        // such as the main thread; the TimerTask itself runs on the Timer's own thread.
        Handler poseHandler = new Handler();
        Handler progressHandler = new Handler();
        positionTask = new VideoProgressTask(this, progressHandler, poseHandler);
        positionTimer = new Timer();
        // The task fires immediately and then every 500 ms.
        positionTimer.scheduleAtFixedRate(positionTask, 0, 500);
    }

    // 停止进度定时器
    public void stopPositionTimer() {
        // Cancelling both the Timer and the task and clearing the fields makes repeated calls
        // harmless.
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        if (positionTask != null) {
            positionTask.cancel();
            positionTask = null;
        }
    }

    // 开启视频UI定时器
    final void startUiTimer() {
        stopUiTimer();
        // This Handler binds to the calling thread's looper, as with the progress timer, and
        // VideoHideTask uses it from the Timer thread.
        Handler uiHandler = new Handler();
        uiTask = new VideoHideTask(this, uiHandler);
        uiTimer = new Timer();
        uiTimer.scheduleAtFixedRate(uiTask, 0, 500);
    }

    // 停止视频UI定时器
    final void stopUiTimer() {
        // As with the progress timer, both the Timer and the task are cancelled and cleared, so
        // calling this twice does no harm.
        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }
        if (uiTask != null) {
            uiTask.cancel();
            uiTask = null;
        }
    }

}
