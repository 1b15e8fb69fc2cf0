/*
 * Shows a playable audio clip together with its length in seconds. setAudioPath passes the path to
 * the inner SimpleAudioView, attaches the click handler and shows the duration; play starts
 * playback only once a path has been set.
 */
package com.zalbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AudioPlayerManager;

import org.apache.commons.lang.StringUtils;

/**
 * 展示音频长度的组件
 */
public class LengthAudioView extends FrameLayout {

    Context context;
    View contentView;
    View audioContainer;
    SimpleAudioView audioView;
    TextView lengthText;
    String audioPath;

    public LengthAudioView(Context context) {
        this(context, null);
    }

    public LengthAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_length_audio, this);

        // inflate with this as root returns this, so findViewById here and
        // contentView.findViewById search the same tree.
        audioContainer = findViewById(R.id.vla_audioContainer);
        audioView = (SimpleAudioView)contentView.findViewById(R.id.vla_audioView);
        lengthText = (TextView)contentView.findViewById(R.id.vla_audioLength);
    }

    public void setAudioPath(String path) {
        audioPath = path;
        audioView.setAudioPath(audioPath);
        // Set only here, so the container is not clickable until a path is given.
        audioContainer.setOnClickListener(new LengthAudioClickListener(this));
        // The duration in milliseconds is shown with two decimals, so 2345 ms becomes "2.35s". The
        // decimal separator follows the default locale.
        lengthText.setText(String.format("%.2fs", AudioPlayerManager.getMediaDuration(path) / 1000.0));
    }

    public void play() {
        // Nothing plays while audioPath is null or empty.
        if(!StringUtils.isEmpty(audioPath)) {
            audioView.startPlayback();
        }
    }
}
