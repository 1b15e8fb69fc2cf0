/*
 * The female choice in the gender dialog: sets the activity's sex to 1, writes the label into the
 * right-hand text of the row captured when the dialog opened, not the clicked item, darkens the
 * gender line and rechecks the confirm button.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class FirstLoginFemaleListener implements View.OnClickListener {

    final FirstLoginGenderClickListener parent;
    final View view;

    FirstLoginFemaleListener(FirstLoginGenderClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        parent.activity.sex = 1;    // 1 为女老师
        TextView rightText = (TextView) this.view.findViewById(R.id.item_firstlogin_righttext);
        rightText.setText("女老师");
        parent.activity.sexLine.setBackgroundColor(ContextCompat.getColor(parent.activity, R.color.black_a));
        parent.activity.enableConfirm();    // 校验是否允许跳转
    }
}
