/*
 * Records the tapped option as the single-choice answer of the QuestionSelectionView's question
 * and plays the option's audio if it has any. It then redraws the option list and posts a
 * QuestionEvent with the question.
 */
package com.zalbevia.view.mixQuestions;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.vo.QuestionSelection;
import com.zalbevia.util.QuestionAnswerUtils;

import org.apache.commons.lang.StringUtils;

class SelectionClickListener implements View.OnClickListener {

    final QuestionSelectionView.SelectionAdapter owner;

    SelectionClickListener(QuestionSelectionView.SelectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A read-only view ignores taps.
        if (owner.questionSelectionView.readOnly) return;
        // The row's tag must hold the QuestionSelection it shows, or the cast throws.
        QuestionSelection selection = (QuestionSelection) view.getTag();
        QuestionAnswerUtils.setSingleSelectionAnswer(owner.questionSelectionView.question, selection);
        // isNotEmpty is false for both null and "", so options without audio play nothing.
        if (StringUtils.isNotEmpty(selection.audioUrl)) {
            // The audio URL is turned into a path by GlobalSettings.getDownloadPath before
            // playback.
            AudioPlayerManager.getInstance(owner.questionSelectionView.context).playFile(GlobalSettings.getDownloadPath(selection.audioUrl));
        }
        // Redraws every row from the updated answer.
        owner.notifyDataSetChanged();
        EventBusManager.getInstance().post(new EventMessages.QuestionEvent(owner.questionSelectionView.question));
    }
}
