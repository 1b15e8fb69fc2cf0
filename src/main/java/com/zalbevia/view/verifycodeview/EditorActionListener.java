/*
 * Reports the entered code to the listener when editor action 6 arrives and the field already
 * holds at least CODE_LENGTH characters. Shorter input is ignored.
 */
package com.zalbevia.view.verifycodeview;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final VerifyCodeView verifyCodeView;

    EditorActionListener(VerifyCodeView verifyCodeView) {
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 6) {
            if (verifyCodeView.editText.getText().toString().length() >= VerifyCodeView.CODE_LENGTH) {
                if (verifyCodeView.inputCompleteListener != null) {
                    verifyCodeView.inputCompleteListener.onInputComplete(verifyCodeView.editText.getText().toString());
                }
            }
        }
        // Returning false leaves the action unconsumed, so the EditText's default handling still
        // runs.
        return false;
    }
}
