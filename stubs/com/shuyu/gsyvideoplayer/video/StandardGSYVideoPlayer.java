// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): a player view on Android's VideoView with start, back and fullscreen buttons.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    protected View mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    private VideoView videoView;
    private String url;
    private long seekOnStart;
    private int videoWidth, videoHeight, enlargeRes, shrinkRes;
    private boolean fullscreen, autoFullWithSize, pausedByLifecycle;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    private int normalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * The Boolean argument is ignored in this stub, whereas in GSYVideoPlayer this constructor
     * marks the new player as a fullscreen instance.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout put under the controls; the view's own controls are added on top. */
    public int getLayoutId() {
        // This stub returns 0, so no layout is inflated and only the views built below appear,
        // unlike GSYVideoPlayer, whose standard player returns its own control layout here.
        return 0;
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(size, size, Gravity.CENTER));
        mStartButton = start;
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    videoView.pause();
                    setState(CURRENT_STATE_PAUSE);
                } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                    videoView.start();
                    setState(CURRENT_STATE_PLAYING);
                } else {
                    startPlayLogic();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (seekOnStart > 0) {
                    videoView.seekTo((int) seekOnStart);
                    seekOnStart = 0;
                }
                if (mCurrentState == CURRENT_STATE_PREPAREING) {
                    videoView.start();
                    setState(CURRENT_STATE_PLAYING);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Debuger.printfLog("play error " + what + "/" + extra + " for " + url);
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
        synchronized (PLAYERS) {
            PLAYERS.add(new WeakReference<>(this));
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    /** Shows play or pause on the start button. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** The controls shown while buffering during playback. */
    protected void changeUiToPlayingBufferingShow() {
        mStartButton.setVisibility(VISIBLE);
    }

    /** Sets the address and title; returns false for an empty address. */
    public boolean setUp(String videoUrl, boolean cacheWithPlay, String title) {
        // The cacheWithPlay argument is ignored in this stub, while in GSYVideoPlayer it makes the
        // video be cached as it plays.
        if (videoUrl == null || videoUrl.isEmpty()) {
            return false;
        }
        url = videoUrl;
        mTitleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setSeekOnStart(long position) {
        seekOnStart = position;
    }

    /** Starts playback of the address set with setUp. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        Debuger.printfLog("play " + url);
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(url));
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            seekOnStart = videoView.getCurrentPosition();
            videoView.pause();
            pausedByLifecycle = true;
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (pausedByLifecycle && mCurrentState == CURRENT_STATE_PAUSE) {
            pausedByLifecycle = false;
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void setEnlargeImageRes(int res) {
        enlargeRes = res;
        if (!fullscreen) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        shrinkRes = res;
        if (fullscreen) {
            mFullscreenButton.setImageResource(res);
        }
    }

    /** This stand-in switches to fullscreen without an animation either way. */
    public void setShowFullAnimation(boolean show) {
    }

    /** With true, fullscreen turns the screen to landscape for a video wider than high. */
    public void setAutoFullWithSize(boolean value) {
        autoFullWithSize = value;
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** Moves this view over the whole activity window. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activity(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        int position = videoView.getCurrentPosition();
        // This stub moves this same view into the window's content and returns nothing, unlike
        // GSYVideoPlayer, which builds a separate fullscreen player and returns that one.
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        normalOrientation = activity.getRequestedOrientation();
        if (autoFullWithSize && videoWidth > videoHeight) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        fullscreen = true;
        mFullscreenButton.setImageResource(shrinkRes != 0 ? shrinkRes : android.R.drawable.ic_menu_crop);
        resumeAt(position);
    }

    /** Puts this view back where it was before fullscreen. */
    public void backToNormal() {
        if (!fullscreen || normalParent == null) {
            return;
        }
        int position = videoView.getCurrentPosition();
        Activity activity = activity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        if (activity != null) {
            activity.setRequestedOrientation(normalOrientation);
        }
        fullscreen = false;
        mFullscreenButton.setImageResource(enlargeRes != 0 ? enlargeRes : android.R.drawable.ic_menu_crop);
        resumeAt(position);
    }

    /** Moving the view makes a new surface, so playback carries on from where it was. */
    private void resumeAt(int position) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            videoView.seekTo(position);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                videoView.start();
            }
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Stops every player (GSYVideoManager.releaseAllVideos). */
    public static void releaseAll() {
        synchronized (PLAYERS) {
            for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
                StandardGSYVideoPlayer player = ref.get();
                if (player != null) {
                    player.videoView.stopPlayback();
                    player.setState(CURRENT_STATE_NORMAL);
                }
            }
            PLAYERS.clear();
        }
    }
}
