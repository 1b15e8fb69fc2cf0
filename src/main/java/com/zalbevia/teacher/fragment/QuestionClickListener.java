/*
 * Turns a tap on a question box into a QuestionSubmitEvent on the event bus. Taps are ignored
 * while the activity reports that playback is running.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Question;

class QuestionClickListener implements View.OnClickListener {

    QuestionClickListener(ClickReadFragment fragment, Question question) {
        this.fragment = fragment;
        this.question = question;
    }

    ClickReadFragment fragment;
    Question question;

    @Override
    public void onClick(View v) {
        if (!fragment.clickReadActivity.playing) {
            EventBusManager.getInstance().post(new EventMessages.QuestionSubmitEvent().setData(question));
        }

    }
}
