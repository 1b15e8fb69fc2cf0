/*
 * Reports the student mic choice from the classroom setting dialog: the close option sends false
 * and the open option sends true. Nothing is sent while no listener is set.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.widget.RadioGroup;

import com.zalbevia.teacher.R;

class StudentMicListener implements RadioGroup.OnCheckedChangeListener {

    final ClassroomSettingDialog owner;


    StudentMicListener(ClassroomSettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (owner.listener != null) {
            switch (checkedId) {
                case R.id.dils_student_mic_close:
                    owner.listener.onStudentMicChanged(false);
                    break;
                case R.id.dils_student_mic_open:
                    owner.listener.onStudentMicChanged(true);
                    break;
                // Any other checked id, including -1 when the group is cleared, is ignored.
                default:
                    break;
            }
        }
    }
}
