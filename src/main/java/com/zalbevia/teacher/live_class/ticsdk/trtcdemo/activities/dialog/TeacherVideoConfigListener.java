/*
 * Maps the teacher resolution radio buttons to levels for the classroom setting listener. High
 * sends 1 and fluent sends 2, the same values used to pre-select the group.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.widget.RadioGroup;

import com.zalbevia.teacher.R;

class TeacherVideoConfigListener implements RadioGroup.OnCheckedChangeListener {

    final ClassroomSettingDialog owner;

    TeacherVideoConfigListener(ClassroomSettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (owner.listener != null) {
            switch (checkedId) {
                case R.id.dils_teacher_videoconfig_high:
                    // Nothing is sent while the dialog has no listener.
                    owner.listener.onTeacherVideoConfigChanged((byte) 1);
                    break;
                case R.id.dils_teacher_videoconfig_fluent:
                    owner.listener.onTeacherVideoConfigChanged((byte) 2);
                    break;
                default:
                    break;
            }
        }
    }
}
