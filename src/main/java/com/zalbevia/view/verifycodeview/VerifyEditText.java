/*
 * An EditText that ignores a touch-down arriving within one second of the last accepted one, and
 * keeps the caret pinned at the end of the text.
 */
package com.zalbevia.view.verifycodeview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerifyEditText extends AppCompatEditText {

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // lastTouchTime starts at 0, so the first touch passes. A swallowed touch does not
            // update the time, so downs at 0, 600 and 1100 ms pass, fail and pass.
            if(System.currentTimeMillis() - lastTouchTime <1000 ) {
                return true;
            }
            lastTouchTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(event);
    }

    private long lastTouchTime;

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Moves the caret back to the end after any selection change, so characters can only be
        // added or removed at the end.
        setSelection(length());
    }
}
