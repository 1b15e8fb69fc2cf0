/*
 * Closes the answer analysis when its close button is tapped, by dismissing the Dialog that
 * QuestionAnalysisDialog stores when it builds it in onCreateDialog.
 */
package com.zalbevia.view.mixQuestions;

import android.view.View;

class AnalysisCloseListener implements View.OnClickListener{
    final QuestionAnalysisDialog owner;

    AnalysisCloseListener(QuestionAnalysisDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
