/*
 * The male choice in the gender dialog: sets sex to 0 on the activity, shows the label in the
 * right-hand text of the row captured when the dialog opened, darkens the gender line and rechecks
 * the confirm button.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class FirstLoginMaleListener implements View.OnClickListener {

    final FirstLoginGenderClickListener parent;
    final View view;

    FirstLoginMaleListener(FirstLoginGenderClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        parent.activity.sex = 0;    // 0 为男老师
        TextView rightText = (TextView) this.view.findViewById(R.id.item_firstlogin_righttext);
        rightText.setText("男老师");
        parent.activity.sexLine.setBackgroundColor(ContextCompat.getColor(parent.activity, R.color.black_a));
        parent.activity.enableConfirm();    // 校验是否允许跳转
    }
}
