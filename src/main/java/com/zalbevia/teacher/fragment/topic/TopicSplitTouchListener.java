/*
 * Turns vertical drags on the topic split fragment's pull handle into height changes of its bottom
 * panel.
 */
package com.zalbevia.teacher.fragment.topic;

import android.view.MotionEvent;
import android.view.View;

class TopicSplitTouchListener implements View.OnTouchListener {
    final TopicSplitFragment owner;

    TopicSplitTouchListener(TopicSplitFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the press is recorded, so each move passes the whole offset since the
                // press.
                owner.lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - owner.lastTouchY;
                // Negated so that dragging up, which gives a negative deltaY, grows the panel.
                owner.adjustBottomHeight(-deltaY);
                break;
        }
        // Returning true consumes the press, so the rest of the gesture keeps arriving here.
        return true;
    }
}
