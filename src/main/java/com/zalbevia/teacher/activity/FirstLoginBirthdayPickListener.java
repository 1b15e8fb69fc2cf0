/*
 * Receives the date chosen in the birthday picker: it stores the time in milliseconds on the
 * activity, shows it formatted in the birthday row's right-hand text, darkens the row's underline
 * and rechecks the confirm button.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zalbevia.teacher.R;
import com.zalbevia.util.CommonUtils;

import java.util.Date;

class FirstLoginBirthdayPickListener implements OnTimeSelectListener {

    final FirstLoginActivity activity;

    FirstLoginBirthdayPickListener(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A non-null birthday also counts as a change in FirstLoginSubmitListener.
        activity.birthday = date.getTime();
        TextView rightText = (TextView) activity.birthContainer.findViewById(R.id.item_firstlogin_righttext);
        rightText.setText(CommonUtils.formatDateCn(activity.birthday));
        activity.birthLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_a));
        activity.enableConfirm();    // 校验是否允许跳转
    }
}
