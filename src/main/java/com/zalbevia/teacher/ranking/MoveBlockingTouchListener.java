package com.zalbevia.teacher.ranking;

import android.view.MotionEvent;
import android.view.View;

class MoveBlockingTouchListener implements View.OnTouchListener {

    final RankingListAdapter listAdapter;

    MoveBlockingTouchListener(RankingListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    // Consumes move events so the nested list does not scroll by itself
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return false;
    }
}
