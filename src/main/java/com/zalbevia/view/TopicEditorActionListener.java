/*
 * Limits the actions a topic text field reacts to from the keyboard.
 */
package com.zalbevia.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TopicEditorActionListener implements TextView.OnEditorActionListener {

    final EditTopicView owner;

    TopicEditorActionListener(EditTopicView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action other than Next is consumed and does nothing; Next returns false so the
        // system's default focus move happens.
        if(actionId != EditorInfo.IME_ACTION_NEXT){
            return true;
        }
        return false;
    }
}
