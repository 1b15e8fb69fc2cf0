/*
 * Key listener for InitiateQuestionDialog that returns true for the Back key, consuming it so the
 * non-cancelable dialog stays open; other keys pass on.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.content.DialogInterface;
import android.view.KeyEvent;

class InitiateKeyListener implements DialogInterface.OnKeyListener {
    final InitiateQuestionDialog owner;

    InitiateKeyListener(InitiateQuestionDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
        //屏蔽返回键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
