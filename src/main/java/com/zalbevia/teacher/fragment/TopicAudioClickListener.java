/*
 * Plays a topic's audio when its icon in HwMixFragment is tapped, unless setEditable(false) has
 * set the host activity's interactionDisabled flag. It plays the file at the path toLocalPath
 * gives for the content's audio URL, runs a frame animation on the same icon with two drawables,
 * and then sets the activity's audioPlaying flag to false.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.TopicContent;

class TopicAudioClickListener implements View.OnClickListener {
	final HwMixFragment owner;
	final TopicContent content;
	final ImageView audioView;

	TopicAudioClickListener(HwMixFragment fragment, TopicContent topicContent, ImageView imageView) {
		owner = fragment;
		content = topicContent;
		audioView = imageView;
	}

	
	@Override
	public void onClick(View view) {
		// While interaction is disabled, taps do nothing, with no sound, no animation and no
		// change to audioPlaying.
		if (!owner.activity.interactionDisabled) {
			owner.audioPlayer.playFile(owner.topicManager.toLocalPath(content.audioUrl));
			owner.audioAnimator.playFrameAnimation(audioView, R.drawable.btn_cd_n, R.drawable.anim_eval_topic_audio);
			owner.activity.audioPlaying = false;
		}
	}
}
