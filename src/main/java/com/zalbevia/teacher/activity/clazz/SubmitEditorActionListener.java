/*
 * Keyboard action handler for the add screen that submits when the Done action fires, just as the
 * submit button does.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener{

        final StudentAddActivity activity;

        SubmitEditorActionListener(StudentAddActivity activity){
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                activity.submit();
            }
            // Returning false leaves the event unconsumed, so the default Done handling still
            // runs.
            return false;
        }
    }
