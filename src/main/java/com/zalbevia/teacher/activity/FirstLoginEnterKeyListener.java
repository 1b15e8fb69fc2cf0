/*
 * On Enter key-down, hides the keyboard and moves the typed text from the input into its label,
 * clearing the input; this is the reverse of what FirstLoginFocusListener does when the input
 * gains focus.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class FirstLoginEnterKeyListener implements View.OnKeyListener {

    final FirstLoginActivity activity;
    final TextView label;
    final EditText input;

    FirstLoginEnterKeyListener(FirstLoginActivity activity, TextView label, EditText input) {
        this.activity = activity;
        this.label = label;
        this.input = input;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 回车隐藏键盘
            activity.hideSoftKeyboard();
            label.setText(input.getText());
            input.setText("");
            // Returning true keeps Enter from reaching the field.
            return true;
        }
        return false;
    }
}
