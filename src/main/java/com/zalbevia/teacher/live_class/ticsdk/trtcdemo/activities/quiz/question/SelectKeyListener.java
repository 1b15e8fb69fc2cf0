/*
 * Key listener for SelectStudentDialog that returns true for the Back key, consuming it so the
 * non-cancelable dialog stays open; every other key is left unhandled.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SelectKeyListener implements DialogInterface.OnKeyListener {
    final SelectStudentDialog owner;

    SelectKeyListener(SelectStudentDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ){
        //屏蔽返回键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
