/*
 * Watches the dialog's input as it changes and updates the confirm button's color to show whether
 * the current text would be accepted. In free-input mode it also shows or hides the clear icon.
 * The color is only a cue: confirm() checks the text again.
 */
package com.zalbevia.view;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

class ConfirmTextWatcher implements TextWatcher {

    final ConfirmTextDialog owner;

    ConfirmTextWatcher(ConfirmTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputText = s.toString();

        // 设置确认按钮颜色
        if(owner.inputMode == 1){
            // blue_c when the text equals confirmText exactly, otherwise blue_f.
            owner.confirmButton.setSolidColor(owner.confirmText.equals(inputText) ? ContextCompat.getColor(owner.activity, R.color.blue_c) : ContextCompat.getColor(owner.activity, R.color.blue_f));
        }else if(owner.inputMode == 2){
            // 设置按钮
            owner.confirmButton.setSolidColor(StringUtils.isNotBlank(inputText)? ContextCompat.getColor(owner.activity, R.color.blue_c) : ContextCompat.getColor(owner.activity, R.color.blue_f));

			// 设置是否显示清除按钮
			owner.clearButton.setVisibility(StringUtils.isNotBlank(inputText)? View.VISIBLE : View.GONE);
			// Raised on every change so the icon stays above the overlapping views of the layout.
			owner.clearButton.bringToFront();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
