/*
 * Handles a tap on a selection option, but only in mode 1 and only when the option is not already
 * selected. It records the option through QuestionAnswers and plays its audio from the download
 * path if it has an audio URL. Then it rebinds the whole list so each row redraws its selected
 * state.
 */
package com.zalbevia.view.qbquestion;

import android.view.View;

import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSelectionItem;
import com.zalbevia.util.QuestionAnswers;

import org.apache.commons.lang.StringUtils;

class SelectionClickListener implements View.OnClickListener {

    final QBQuestionSelectionView.SelectionAdapter adapter;
    
    SelectionClickListener(QBQuestionSelectionView.SelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionView.mode == 1) {
            // The item comes from the tag set in the adapter's bind methods.
            QuestionSelectionItem item = (QuestionSelectionItem) view.getTag();
            // Tapping an already-selected option does nothing, so an option cannot be deselected
            // here.
            if (!QuestionAnswers.isOptionSelected(adapter.selectionView.question, item)) {
                QuestionAnswers.selectOption(adapter.selectionView.question, item);
                if (StringUtils.isNotEmpty(item.getMediaItem().getAudioUrl())) {
                    AudioPlayerManager.getInstance(adapter.selectionView.context).playFile(GlobalSettings.getDownloadPath(item.getMediaItem().getAudioUrl()));                                    
                }
                // All rows are rebound, not only the tapped one.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
