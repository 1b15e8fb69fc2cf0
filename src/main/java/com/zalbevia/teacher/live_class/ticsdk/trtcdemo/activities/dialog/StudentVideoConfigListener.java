/*
 * Maps the student resolution radio buttons to levels for the classroom setting listener. High
 * sends 1 and fluent sends 2, the same values ClassroomSettingDialog uses to pick the initial
 * option.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.widget.RadioGroup;

import com.zalbevia.teacher.R;

class StudentVideoConfigListener implements RadioGroup.OnCheckedChangeListener {

    final ClassroomSettingDialog owner;

    StudentVideoConfigListener(ClassroomSettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (owner.listener != null) {
            switch (checkedId) {
                case R.id.dils_student_videoconfig_high:
                    // Level 1 matches the value that makes initViews check the high option.
                    owner.listener.onStudentVideoConfigChanged((byte) 1);
                    break;
                case R.id.dils_student_videoconfig_fluent:
                    owner.listener.onStudentVideoConfigChanged((byte) 2);
                    break;
                default:
                    break;
            }
        }
    }
}
