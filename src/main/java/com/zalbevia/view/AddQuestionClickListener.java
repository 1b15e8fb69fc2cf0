/*
 * Handles the add-question button of an EditTopicView. While the topic has fewer questions than
 * the owner's questionLimit, it appends a blank Question, refreshes the adapter and scrolls to the
 * new row; otherwise it shows a short toast.
 */
package com.zalbevia.view;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.ToastUtil;

class AddQuestionClickListener implements View.OnClickListener {

    final EditTopicView owner;

    AddQuestionClickListener(EditTopicView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.topic.questions.size() < owner.questionLimit) {
            Question question = new Question();
            owner.topic.questions.add(question);
            owner.questionAdapter.notifyDataSetChanged();
            // The new item is last, so it sits at getItemCount() - 1; with 9 questions and a limit
            // of 10 it becomes the 10th item at position 9, and a further click shows the toast.
            owner.recyclerView.smoothScrollToPosition(owner.questionAdapter.getItemCount() - 1);
        }else{
            ToastUtil.showShort("一张图片最多添加10个音频");
        }
    }
}
