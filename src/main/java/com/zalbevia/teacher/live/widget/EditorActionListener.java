/*
 * Handles editor actions from InputDialog's text field. Action 4 closes the dialog, actions 6 and
 * 66 validate and send the message, and any other action returns false.
 */
package com.zalbevia.teacher.live.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zalbevia.util.ToastUtil;

import java.io.UnsupportedEncodingException;

class EditorActionListener implements TextView.OnEditorActionListener {
    final InputDialog dialog;

    EditorActionListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = true;
        switch (actionId) {
            // Returning false here reports the action as not consumed, even though the dialog has
            // already been dismissed.
            case 4:
                this.dialog.dismiss();
                result = false;
                break;
            case 6:
            case 66:
                // Empty text shows a toast and keeps the dialog open. Unlike the confirm button,
                // the text is not trimmed here, so spaces count as content and are sent.
                if (this.dialog.editText.getText().length() <= 0) {
                    ToastUtil.showShort("消息不能为空");
                    break;
                }
                try {
                    // The limit counts UTF-8 bytes, not characters. It allows 160 ASCII letters
                    // but only 53 three-byte CJK characters.
                    if (this.dialog.editText.getText().toString().getBytes("utf8").length > 160) {
                        ToastUtil.showShort("消息长度过长");
                        break;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    break;
                }
                this.dialog.listener.onMessageSent(this.dialog.editText.getText() + "", this.dialog.privateMode);
                this.dialog.inputMethodManager.showSoftInput(this.dialog.editText, 2);
                this.dialog.inputMethodManager.hideSoftInputFromWindow(this.dialog.editText.getWindowToken(), 0);
                this.dialog.editText.setText("");
                this.dialog.dismiss();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
