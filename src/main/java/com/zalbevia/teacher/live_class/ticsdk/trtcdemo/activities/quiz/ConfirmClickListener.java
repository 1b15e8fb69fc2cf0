/*
 * Submits the answer board: with at least one letter chosen, it sends the classroom id, the option
 * letters and the sorted selection to createQuiz, and SubmitCallback handles the reply.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.view.View;

import com.zalbevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

class ConfirmClickListener implements View.OnClickListener {

    final AnswerBoardFragment fragment;

    ConfirmClickListener(AnswerBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.selected.isEmpty()) {
            ToastUtil.showShort("请选择答案");
            return;
        }

        // Drop the trailing "+" and "-" entries
        ArrayList<String> options = new ArrayList<>(fragment.options);
        // With options A, B, C, D, +, - this leaves A, B, C, D; the fragment's own list is
        // untouched.
        options.remove(options.size()-1);
        options.remove(options.size()-1);
        // Sorted in place, so the submit listener later receives the selection in letter order.
        Collections.sort(fragment.selected);

        fragment.manager.createQuiz(
                fragment.classroomId,
                options,
                fragment.selected,
                new SubmitCallback(this, options));
    }
}
