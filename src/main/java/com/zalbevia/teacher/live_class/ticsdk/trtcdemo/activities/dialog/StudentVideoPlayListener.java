/*
 * Maps the student video display radio buttons to visible levels for the classroom setting
 * listener. Show sends 1, show-on-wall sends 2 and hide sends 3. These mirror the values initViews
 * uses to pre-select an option; other ids send nothing.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.widget.RadioGroup;

import com.zalbevia.teacher.R;

class StudentVideoPlayListener implements RadioGroup.OnCheckedChangeListener {

    final ClassroomSettingDialog owner;

    StudentVideoPlayListener(ClassroomSettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (owner.listener != null) {
            switch (checkedId) {
                case R.id.dils_student_videoplay_show:
                    // Each level is sent as a byte to match ClassroomSettingListener's parameter
                    // type.
                    owner.listener.onStudentVideoPlayChanged((byte) 1);
                    break;
                case R.id.dils_student_videoplay_show_onwall:
                    owner.listener.onStudentVideoPlayChanged((byte) 2);
                    break;
                case R.id.dils_student_videoplay_hide:
                    owner.listener.onStudentVideoPlayChanged((byte) 3);
                    break;
                default:
                    break;
            }
        }
    }
}
