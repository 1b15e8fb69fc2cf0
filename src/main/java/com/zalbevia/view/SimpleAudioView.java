/*
 * Shows an audio icon that plays a local audio file and runs a frame animation on the icon while
 * it plays. The constructor reads the idle image, the animation and the autoPlay flag from XML,
 * then inflates the layout and attaches a click listener built with this view. Playback goes
 * through the shared AudioPlayerManager instance and the icon animation goes through
 * AnimationManager. setAudioPath and onAttachedToWindow restart the animation when the manager
 * reports this path as playing, so a view that is re-bound or reattached picks up playback already
 * in progress.
 */
package com.zalbevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.AnimationManager;

import org.apache.commons.lang.StringUtils;

public class SimpleAudioView extends FrameLayout {
    private Context context;
    private View rootView;
    private ImageView audioImageView;
    private int originImgRes;
    private int animRes;
    private String audioPath;
    private boolean autoPlay;

    public SimpleAudioView(Context context) {
        this(context, null);
    }

    public SimpleAudioView(Context context, AttributeSet attrs) {
        // Defaults are set first so that a view created in code, with no attributes, still has an
        // image and an animation.
        super(context, attrs);
        this.originImgRes = R.drawable.img_questionaudio_n;
        this.animRes = R.drawable.anim_hwmix_question_audio;
        this.autoPlay = false;
        this.context = context;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleAudioView);
            this.originImgRes = typedArray.getResourceId(2, R.drawable.img_questionaudio_n);
            this.animRes = typedArray.getResourceId(0, R.drawable.anim_hwmix_question_audio);
            this.autoPlay = typedArray.getBoolean(1, false);

            typedArray.recycle();
        }

        initView();
    }

    private void initView() {
        rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.view_simpleaudio, this);
        audioImageView = (ImageView) rootView.findViewById(R.id.simpleAudio_img);
        audioImageView.setImageResource(originImgRes);
        audioImageView.setOnClickListener(new SimpleAudioClickListener(this));
    }

    /**
     * With autoPlay set, each call toggles: it stops when this path is already playing and plays
     * otherwise; without autoPlay, every call tries to play the file.
     */
    public void startPlayback() {
        if (autoPlay) {
            if (AudioPlayerManager.getInstance(context).isPlayingPath(audioPath)) {
                stopPlayback();
            } else {
                playLocalAudio();
            }
        } else {
            playLocalAudio();
        }
    }

    /**
     * Returns true only when the file exists and playFile reports success, and only then starts
     * the animation; a missing file leaves the icon idle and returns false.
     */
    public boolean playLocalAudio() {
        //如果本地路径存在，播放本地文件
        if (FileUtils.isFileExists(audioPath)) {
            if (AudioPlayerManager.getInstance(context).playFile(audioPath)) {
                AnimationManager.getInstance().playFrameAnimation(audioImageView, originImgRes, animRes);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An unset path skips the manager lookup entirely.
        if (StringUtils.isNotEmpty(audioPath)) {
            if (AudioPlayerManager.getInstance(context).isPlayingPath(audioPath)) {
                AnimationManager.getInstance().playFrameAnimation(audioImageView, originImgRes, animRes);
            }
        }
    }

    public void stopPlayback() {
        // No path is passed to the manager here, unlike the isPlayingPath checks elsewhere.
        AudioPlayerManager.getInstance(context).stopPlayback();
    }

    public ImageView getAudioIV() {
        return audioImageView;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;

        if (AudioPlayerManager.getInstance(context).isPlayingPath(audioPath)) {
            AnimationManager.getInstance().playFrameAnimation(audioImageView, originImgRes, animRes);
        }
    }

    public int getOriginImgRes() {
        return originImgRes;
    }

    /**
     * Updates the shown image immediately; this relies on initView having run, which the
     * constructor ensures.
     */
    public void setOriginImgRes(int originImgRes) {
        this.originImgRes = originImgRes;
        audioImageView.setImageResource(originImgRes);
    }

    public int getAnimRes() {
        return animRes;
    }

    /**
     * The value is only stored and takes effect the next time the animation is started.
     */
    public void setAnimRes(int animRes) {
        this.animRes = animRes;
    }
}
