/*
 * Callback bound to one question row. Either state first hides the activity's loading indicator.
 * onStart then shows the comment using the comment audio path HomeworkManager derives for the
 * question, and onStop shows the no-comment state instead. Which of the two fires is decided by
 * whoever drives this StateListener.
 */
package com.zalbevia.teacher.adapter.hwmix;

import com.zalbevia.teacher.listener.StateListener;
import com.zalbevia.teacher.response.vo.Question;

class LoadingResultCallback implements StateListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 所属视图持有者
     */
    final HwMixQuestionAdapter.ViewHolder holder;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter  HwMixQuestionAdapter
     * @param holder   HwMixQuestionAdapter.ViewHolder
     * @param question Question
     */
    LoadingResultCallback(HwMixQuestionAdapter adapter, HwMixQuestionAdapter.ViewHolder holder, Question question) {
        this.adapter = adapter;
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onStart() {
        adapter.activity.hideLoading();
        adapter.showComment(holder, adapter.homeworkManager.getAnswerCommentAudioPath(question), question, true);
    }

    @Override
    public void onStop() {
        adapter.activity.hideLoading();
        adapter.showNoComment(holder, question);
    }
}
