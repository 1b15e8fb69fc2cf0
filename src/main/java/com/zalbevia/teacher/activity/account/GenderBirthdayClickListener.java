/*
 * Sends a tap on a form row to the right picker. The birthday row opens the birthday picker. Any
 * other row opens a bottom sheet with two gender options.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.util.DialogUtils;

import java.util.Arrays;

/**
 * 选择生日和性别一级监听
 * 分发到具体的子监听中
 */
class GenderBirthdayClickListener implements View.OnClickListener {
    final PersonalInformationActivity activity;

    GenderBirthdayClickListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the birthday_layout id opens the birthday picker. Every other view this listener is
        // attached to opens the gender choice.
        if (v.getId() == R.id.birthday_layout) {
            KeyboardUtils.hideSoftInput(activity.mActivity);
            activity.showBirthdayPicker();
        } else {
            KeyboardUtils.hideSoftInput(activity.mActivity);
            // Labels and listeners are matched by position. The first option sets sex 0 through
            // MaleGenderListener, and the second sets sex 1 through FemaleGenderListener.
            DialogUtils.showBottomSheet(activity.mActivity, Arrays.asList(new String[]{"男", "女"}),
                    Arrays.asList(new View.OnClickListener[]{new MaleGenderListener(this), new FemaleGenderListener(this)}));
        }
    }
}
