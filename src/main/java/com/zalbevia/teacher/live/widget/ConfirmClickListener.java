/*
 * Sends InputDialog's message when the confirm button is clicked.
 */
package com.zalbevia.teacher.live.widget;

import android.text.TextUtils;
import android.view.View;

import com.zalbevia.util.ToastUtil;

class ConfirmClickListener implements View.OnClickListener {
    final InputDialog dialog;

    ConfirmClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Text that is only whitespace counts as empty and shows a toast. Otherwise the trimmed
        // text goes to the listener with privateMode, the keyboard is hidden, the field is cleared
        // and the dialog is dismissed.
        String etText = this.dialog.editText.getText().toString().trim();
        if (TextUtils.isEmpty(etText)) {
            ToastUtil.showShort("消息不能为空");
        } else {
            this.dialog.listener.onMessageSent(etText, this.dialog.privateMode);
            this.dialog.inputMethodManager.showSoftInput(this.dialog.editText, 2);
            this.dialog.inputMethodManager.hideSoftInputFromWindow(this.dialog.editText.getWindowToken(), 0);
            this.dialog.editText.setText("");
            this.dialog.dismiss();
        }
        this.dialog.editText.setText(null);
    }
}
