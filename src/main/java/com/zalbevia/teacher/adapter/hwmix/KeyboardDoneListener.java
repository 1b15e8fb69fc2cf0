/*
 * Closes the soft keyboard through the adapter's activity when the editor reports a Done action or
 * an Enter key press.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class KeyboardDoneListener implements TextView.OnEditorActionListener {
    final HwMixQuestionAdapter adapter;
    /**
     * 构造器
     * @param adapter HwMixQuestionAdapter
     */
    KeyboardDoneListener(HwMixQuestionAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // IME actions can arrive with a null event, so the null check guards the Enter test;
        // returning true consumes the action, while false leaves every other action to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            adapter.activity.hideSoftKeyboard();
            return true;
        }
        return false;
    }
}
