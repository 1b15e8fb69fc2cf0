/*
 * Closes the answer board dialog from its close button without sending anything to the server.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AnswerBoardFragment fragment;

    DismissClickListener(AnswerBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
