/*
 * Touch listener that claims every touch event on its view, so the views beneath it never receive
 * them.
 */
package com.zalbevia.util;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
