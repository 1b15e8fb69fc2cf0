/*
 * Swaps a field's text between a display TextView and its EditText: on focus the text moves into
 * the input, and on focus loss with an empty display it moves back out. The underline turns black
 * while editing or when filled and gray when left empty.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class FirstLoginFocusListener implements View.OnFocusChangeListener {

    final FirstLoginActivity activity;
    final TextView textView;
    final View line;

    FirstLoginFocusListener(FirstLoginActivity activity, TextView textView, View line) {
        this.activity = activity;
        this.textView = textView;
        this.line = line;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText input = (EditText) view;
        if (hasFocus) {
            // 获得焦点时，文本内容移到输入框中
            input.setText(textView.getText());
            textView.setText("");
            line.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_a));
        } else if (textView.getText().length() == 0) {
            // 输入框失去焦点及文本为空时，输入框显示到对应的文本内容上
            textView.setText(input.getText());
            input.setText("");
            // 然后需要判断输入框的文本是否为空，为空则灰色，否则黑色，并判断是否允许跳转
            if (textView.getText().length() == 0) {
                line.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_a));
            } else {
                line.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_a));
                activity.enableConfirm();    // 校验是否允许跳转
            }
        }
    }
}
