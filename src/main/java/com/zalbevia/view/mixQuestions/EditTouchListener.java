/*
 * Makes an EditText's cursor visible when a touch starts on it, the counterpart to
 * EditorDoneListener, which hides the cursor when editing ends.
 */
package com.zalbevia.view.mixQuestions;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTouchListener implements View.OnTouchListener {

    final TextInputView.SplitResultAdapter owner;
    final EditText editText;

    EditTouchListener(TextInputView.SplitResultAdapter owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            editText.setCursorVisible(true);
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it as usual,
        // for example by taking focus.
        return false;
    }
}
