/*
 * Click handler for the add screen's submit button. It hands off to the activity's submit, which
 * the keyboard Done action also calls.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class StudentAddClickListener implements View.OnClickListener{

        final StudentAddActivity activity;

        StudentAddClickListener(StudentAddActivity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            //提交
            activity.submit();
        }
    }
