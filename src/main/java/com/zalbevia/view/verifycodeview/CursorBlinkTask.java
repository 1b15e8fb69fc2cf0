/*
 * Toggles the cursor line of the next empty box every 500 ms by reposting itself on the EditText.
 * It stops once the field loses focus or all boxes are filled.
 */
package com.zalbevia.view.verifycodeview;

import android.view.View;

class CursorBlinkTask implements Runnable {
    final VerifyCodeView verifyCodeView;

    CursorBlinkTask(VerifyCodeView verifyCodeView) {
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    public void run() {
        if (!verifyCodeView.editText.hasFocus() || verifyCodeView.editText.getText().toString().length() >= VerifyCodeView.CODE_LENGTH) {
            return;
        }

        // The text length is the index of the next empty box. With two characters typed,
        // cursorLines[2] blinks.
        View cursorLine = verifyCodeView.cursorLines[verifyCodeView.editText.getText().toString().length()];
        if (cursorLine.getVisibility() == View.GONE) {
            cursorLine.setVisibility(View.VISIBLE);
        } else {
            cursorLine.setVisibility(View.GONE);
        }
        verifyCodeView.editText.postDelayed(this, 500);
    }
}
