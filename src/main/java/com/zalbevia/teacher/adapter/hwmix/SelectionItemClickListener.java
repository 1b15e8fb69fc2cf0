/*
 * Handles taps on a question's option list. While answers are hidden it makes the tapped option
 * the only selected one. If the option has audio, it plays the local copy and flags that selection
 * audio is playing. The option adapter is refreshed afterwards. Taps do nothing unless the student
 * homework status is 1.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 选项适配器
     */
    final HwMixOptionAdapter optionAdapter;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter       HwMixQuestionAdapter
     * @param optionAdapter HwMixOptionAdapter
     * @param question      Question
     */
    SelectionItemClickListener(HwMixQuestionAdapter adapter, HwMixOptionAdapter optionAdapter, Question question) {
        this.adapter = adapter;
        this.optionAdapter = optionAdapter;
        this.question = question;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuestionSelection selection = optionAdapter.getItem(position);

        //若不可点击，直接返回
        if (selection.audioUrl == null && adapter.showAnswer) return;
        if (1 != adapter.homeworkManager.getStudentHomework().status) return;

        //若答案未展示，则切换勾选的答案
        if (!adapter.showAnswer) {
            for (QuestionSelection select : question.questionSelections.selections) {
                if (select.id.equals(selection.id)) {
                    select.isSelected = true;
                } else {
                    select.isSelected = false;
                }
            }
        }

        //播放选项音频
        if (selection.audioUrl != null) {
            // The audio URL is mapped to a local file by toLocalPath before playback, and the
            // activity flag marks this playback as option audio.
            adapter.activity.isSelectionAudioPlaying = true;
            adapter.audioRecordManager.playFile(adapter.homeworkManager.toLocalPath(selection.audioUrl));
        }

        //更新列表
        optionAdapter.refresh();
    }
}
