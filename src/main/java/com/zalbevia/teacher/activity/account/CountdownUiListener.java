/*
 * Shows the resend countdown on the SMS page. While ticking, the button is greyed out and
 * disabled. At the end, it turns blue and becomes tappable again.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.teacher.R;

/**
 * 倒计时展示监听
 * 都是简单的UI操作
 */
class CountdownUiListener implements CountdownTimers.CountdownListener {
    final SendSmsCodeActivity activity;

    CountdownUiListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTick(int seconds) {
        // Type 2 drives modifyResendButton. Every other type drives resendButton, so only one
        // button changes.
        if (activity.type == 2) {
            activity.modifyResendButton.setEnabled(false);
            // For example, 45 seconds left shows "已发送 （45s）".
            activity.modifyResendButton.setText("已发送 （" + seconds + "s）");
            activity.modifyResendButton.setTextColor(activity.getResources().getColor(R.color.black_b));
        } else {
            activity.resendButton.setEnabled(false);
            activity.resendButton.setText("已发送 （" + seconds + "s）");
            activity.resendButton.setTextColor(activity.getResources().getColor(R.color.black_b));
        }
    }

    @Override
    public void onFinish() {
        // Both branches restore the colour, turn the button back on and set the text to "再次发送".
        if (activity.type == 2) {
            activity.modifyResendButton.setTextColor(activity.getResources().getColor(R.color.blue_c));
            activity.modifyResendButton.setEnabled(true);
            activity.modifyResendButton.setText("再次发送");
        } else {
            activity.resendButton.setTextColor(activity.getResources().getColor(R.color.blue_c));
            activity.resendButton.setEnabled(true);
            activity.resendButton.setText("再次发送");
        }
    }
}
