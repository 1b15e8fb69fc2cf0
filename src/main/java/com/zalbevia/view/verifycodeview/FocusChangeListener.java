/*
 * On gaining or losing focus, recolors the underlines and restarts the blink. After a loss, the
 * restarted task returns at once, leaving every cursor hidden.
 */
package com.zalbevia.view.verifycodeview;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final VerifyCodeView verifyCodeView;

    FocusChangeListener(VerifyCodeView verifyCodeView) {
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        verifyCodeView.updateBottomLines();
        verifyCodeView.startCursorBlink();
    }
}
