/*
 * Consumes the back key for the statistics dialog by returning true for it, and returns false for
 * every other key so those are handled normally.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockListener implements DialogInterface.OnKeyListener {
    final AnswerStatisticsFragment fragment;

    BackKeyBlockListener(AnswerStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
