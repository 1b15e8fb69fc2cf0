/*
 * Dispatches clicks from the interaction popup by view id: start a PK, start a question, stop the
 * PK, or create the answer board. Each recognised button then dismisses the popup; unknown ids
 * leave it open.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;
import android.widget.PopupWindow;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.AnswerBoardFragment;

class InteractionMenuClick implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;
    final PopupWindow window;

    InteractionMenuClick(TICClassMainLandScopeActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.psi_pk_btn:
                // Passes null here, whereas BattleClickListener passes the current
                // interactStatus.battleId.
                activity.requestPk(null);
                window.dismiss();
                break;
            case R.id.psi_putQuestion_btn:
                activity.startQuestion();
                window.dismiss();
                break;
            case R.id.psi_read_btn:
                activity.requestStopPk();
                window.dismiss();
                break;
            case R.id.psi_answer_btn:
                // Stored on activity.answerBoardFragment with the activity as its listener.
                activity.answerBoardFragment = AnswerBoardFragment.newInstance(activity.mActivity, activity.classroom.id);
                activity.answerBoardFragment.setListener(activity);
                window.dismiss();
                break;
            default:
                break;
        }
    }
}
