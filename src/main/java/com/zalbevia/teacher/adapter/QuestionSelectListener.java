/*
 * Toggles a content page's foreign text between selected and unselected on each tap. It updates
 * the pager's shared highlighted flag, the activity mode and audio playback, then redraws the text
 * colour. For homework type 4 it also posts a ReadEvent after each toggle.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.activity.hw.HwContentActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Question;

class QuestionSelectListener implements View.OnClickListener {
    final HwContentPagerAdapter pager;
    final HwContentPagerAdapter.ViewHolder holder;
    final Question question;

    QuestionSelectListener(HwContentPagerAdapter pager, HwContentPagerAdapter.ViewHolder holder, Question question) {
        this.pager = pager;
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when crConfig's audioShowType is 3. A missing crConfig allows them.
        if (pager.topicManager.getHomework().crConfig == null
                || pager.topicManager.getHomework().crConfig.audioShowType != 3) {
            holder.foreignText.setSelected(!holder.foreignText.isSelected());
            if (holder.foreignText.isSelected()) {
                ((HwContentActivity) pager.context).mode = 1;
                if (pager.topicManager.getHomework().type != 4) {
                    // Outside type 4, the text is highlighted only when the manager reports
                    // playable audio, and deselecting stops playback. Type 4 always highlights and
                    // does not stop audio here.
                    pager.highlighted = pager.topicManager.hasPlayableAudio();
                } else {
                    pager.highlighted = true;
                }
            } else {
                if (pager.topicManager.getHomework().type != 4) {
                    pager.audioManager.stopPlayback();
                }
                pager.highlighted = false;
            }
            pager.bindForeignText(holder.foreignText, question);
            if (pager.topicManager.getHomework().type == 4) {
                EventBusManager.getInstance().post(new EventMessages.ReadEvent());
            }
        }
    }
}
