/*
 * On touch down, makes the blank's cursor visible again, undoing what EditorActionListener does on
 * Done. It returns false, so the EditText still handles the touch itself.
 */
package com.zalbevia.view.qbquestion;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class TouchCursorListener implements View.OnTouchListener {
    final QBTextInputView.TextInputAdapter adapter;
    final EditText editText;

    TouchCursorListener(QBTextInputView.TextInputAdapter adapter, EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            editText.setCursorVisible(true);
        }
        return false;
    }
}
