/*
 * GSY video player with this app's own layout, its own fullscreen icons and a play button shown
 * through its selected state. The play methods either set the source URL and title or start
 * playback from a given position. setVideoFullScreen switches between the full-screen window and
 * the normal window.
 */
package com.zalbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalbevia.teacher.R;

public class IJKVideoView extends StandardGSYVideoPlayer {

    public IJKVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public IJKVideoView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used from XML, sets the icons, replaces the fullscreen click
     * handler and turns off the fullscreen animation.
     */
    public IJKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnlargeImageRes(R.drawable.btn_fullscreen);
        setShrinkImageRes(R.drawable.btn_smallscreen);
        //替换全屏按钮的点击处理
        mFullscreenButton.setOnClickListener(new FullScreenClickListener(this));
        setShowFullAnimation(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ijkvideoview;
    }

    /**
     * 更新播放按钮的选中状态
     */
    @Override
    protected void updateStartImage() {
        Log.e("tagggg", "updateStartImage: " );
        ImageView startButton = (ImageView) mStartButton;
        // The button is selected only while playing, so its drawable selector can show a pause
        // state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startButton.setSelected(true);
        } else {
            startButton.setSelected(false);
        }
    }

    /**
     * 缓冲的时候不再显示任何按钮
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
    }

    /**
     * 设置播放地址和标题
     */
    public void play(String videoUrl, String title) {
        // Must run before play, which starts whatever source was set here.
        setUp(videoUrl, true, title);
    }

    /**
     * 从头播放
     */
    public void play() {
        // Same as play(0): plays from the beginning.
        play(0);
    }

    /**
     * seekTime is stored before startPlayLogic so playback starts at that position.
     */
    public void play(long seekTime) {
        setSeekOnStart(seekTime);
        startPlayLogic();
    }

    /**
     * 全屏和恢复
     */
    public void setVideoFullScreen(boolean full) {
        if (full) {
            // Goes full screen only once the video size is known; if a dimension is still 0, the
            // call does nothing.
            if (getCurrentVideoHeight() > 0 && getCurrentVideoWidth() > 0) {
                setAutoFullWithSize(true);//动态切换横竖屏
                startWindowFullscreen(getContext(), false, false);
            }
        } else {
            // Turns off automatic sizing before going back to the normal window.
            setAutoFullWithSize(false);//动态切换横竖屏
            backToNormal();
        }
    }
}
