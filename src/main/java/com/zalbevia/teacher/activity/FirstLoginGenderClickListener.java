/*
 * A click on the gender row opens a two-option bottom dialog; each option's listener gets this
 * listener and the clicked row view, so the choice can reach the activity and update that row's
 * text.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import java.util.Arrays;
import java.util.List;

class FirstLoginGenderClickListener implements View.OnClickListener {

    final FirstLoginActivity activity;

    FirstLoginGenderClickListener(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 弹出底部的选择对话框
        List<String> options = Arrays.asList(
                "男",
                "女"
        );
        List<View.OnClickListener> listeners = Arrays.asList(
                new FirstLoginMaleListener(this, v),
                new FirstLoginFemaleListener(this, v)
        );
        activity.showBottomDialog(options, listeners);
    }
}
