/*
 * Applies the ArrangeSelection stored as the tapped view's tag to the ArrangeView's current
 * question through QuestionAnswerUtils, then redraws the view and posts a QuestionEvent on the
 * event bus.
 */
package com.zalbevia.view.mixQuestions;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.ArrangeSelection;
import com.zalbevia.util.QuestionAnswerUtils;

class ArrangeSelectListener implements View.OnClickListener {
    final ArrangeView.SelectionAdapter owner;

    ArrangeSelectListener(ArrangeView.SelectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // While answers are shown the answer is left as it is.
        if (owner.arrangeView.showAnswer) return;
        ArrangeSelection selection = (ArrangeSelection) view.getTag();
        // A selection with actionType 1 is skipped entirely: no answer change, no redraw, no
        // event.
        if (selection.actionType == 1) return;
        QuestionAnswerUtils.assignArrangeSelection(selection, owner.arrangeView.topic);
        // The refresh redraws the view from the answer that was just updated.
        owner.arrangeView.refresh();
        EventBusManager.getInstance().post(new EventMessages.QuestionEvent());
    }
}
