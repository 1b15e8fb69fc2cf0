/*
 * Handles taps on an objective question's option list by marking the tapped option as the selected
 * one in the question's selection data, then calling enableAnimation on the option list adapter.
 * Taps are ignored while answers are shown or when the student homework status is anything other
 * than 1.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;

class ObjectiveItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 选项适配器
     */
    final HwMixListAdapter listAdapter;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter     HwMixQuestionAdapter
     * @param listAdapter HwMixListAdapter
     * @param question    Question
     */
    ObjectiveItemClickListener(HwMixQuestionAdapter adapter, HwMixListAdapter listAdapter, Question question) {
        this.adapter = adapter;
        this.listAdapter = listAdapter;
        this.question = question;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both guards read shared state: the adapter's showAnswer flag and the status of the
        // student homework held by homeworkManager.
        if (adapter.showAnswer || 1 != adapter.homeworkManager.getStudentHomework().status) return;

        //答案选中
        QuestionSelection selection = listAdapter.getItem(position);
        // Matching is by id: every option whose id equals the tapped one is selected and all
        // others are cleared, which gives single-choice behaviour; if no id matches, all end up
        // cleared.
        for (QuestionSelection select : question.questionSelections.selections) {
            if (select.id.equals(selection.id)) {
                select.isSelected = true;
            } else {
                select.isSelected = false;
            }
        }

        //更新列表
        listAdapter.enableAnimation();
    }
}
