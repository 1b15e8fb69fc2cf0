/*
 * Gesture listener whose onScroll returns true only for mostly vertical moves, where distanceY
 * must exceed distanceX by at least one pixel. So 5 against 4 passes and 4.5 against 4 does not.
 */
package com.zalbevia.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PinnedSectionGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PinnedSectionListView listView;

    PinnedSectionGestureListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) - 1 >= Math.abs(distanceX);
    }

}
