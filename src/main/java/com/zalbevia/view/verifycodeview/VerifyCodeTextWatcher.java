/*
 * Copies the EditText's text into the code boxes after every edit. It then notifies the complete
 * listener and refreshes the underlines and cursor.
 */
package com.zalbevia.view.verifycodeview;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeTextWatcher implements TextWatcher {
    final VerifyCodeView codeView;

    VerifyCodeTextWatcher(VerifyCodeView verifyCodeView) {
        this.codeView = verifyCodeView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is the only place content is written, so it always holds the text as of the last
        // edit.
        codeView.content = codeView.editText.getText().toString();

        if(codeView.inputCompleteListener != null) {
            // Fires on every edit while the text is at full length, and before the boxes below are
            // updated.
            if(codeView.content.length() >= VerifyCodeView.CODE_LENGTH) {
                codeView.inputCompleteListener.onInputComplete(codeView.content);
            }
        }

        // Box i shows character i or is cleared. With "12", the first two boxes show 1 and 2 and
        // the other four are emptied.
        for (int i = 0; i < VerifyCodeView.CODE_LENGTH; i++) {
            if (i < codeView.content.length()) {
                codeView.codeViews[i].setText(String.valueOf(codeView.content.charAt(i)));
            } else {
                codeView.codeViews[i].setText("");
            }
        }

        codeView.updateBottomLines();

        codeView.startCursorBlink();
    }
}
