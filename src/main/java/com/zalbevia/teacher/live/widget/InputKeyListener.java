package com.zalbevia.teacher.live.widget;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class InputKeyListener implements View.OnKeyListener {
    final InputDialog dialog;

    InputKeyListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d("My test", "onKey " + event.getCharacters());
        // Only logs. Returning false leaves the key to the EditText's normal handling.
        return false;
    }
}
