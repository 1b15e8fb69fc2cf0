/*
 * Handles a tap on one audio row's play icon. It plays the row's URL through the shared audio
 * player. Only when playback starts does it store that URL on the adapter and start the frame
 * animation on that row's icon.
 */
package com.zalbevia.teacher.adapter2;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;

import org.apache.commons.lang.StringUtils;

class AudioClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final String url;
    final AudioListAdapter.ViewHolder holder;

    AudioClickListener(AudioListAdapter audioListAdapter, String url, AudioListAdapter.ViewHolder holder) {
        this.adapter = audioListAdapter;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null or empty URL does nothing, so a row without audio never changes playingUrl.
        if (!StringUtils.isEmpty(url)) {
            boolean success = AudioPlayerManager.getInstance(adapter.context).playFile(url);
            if (success) {
                adapter.playingUrl = url;
                AnimationManager.getInstance().playFrameAnimation(holder.playIcon, R.drawable.img_questionaudio_n, R.drawable.anim_hwmix_question_audio);
            }
        }
    }
}
