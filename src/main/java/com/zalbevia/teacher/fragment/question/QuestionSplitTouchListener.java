/*
 * Turns vertical drags on the split fragment's pull handle into height changes of its bottom
 * panel.
 */
package com.zalbevia.teacher.fragment.question;

import android.view.MotionEvent;
import android.view.View;

class QuestionSplitTouchListener implements View.OnTouchListener {
    final QuestionSplitFragment owner;
    QuestionSplitTouchListener(QuestionSplitFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the press records a position, so each move reports the whole offset since
                // the press.
                owner.lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - owner.lastTouchY;
                // Negated so that dragging up, which gives a negative deltaY, grows the panel.
                owner.adjustBottomHeight(-deltaY);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
