/*
 * Checks the form before calling submit: homework must be chosen, activityType 1 or 2 also needs a
 * recorded video, and at least one class must be selected; each failed check shows a message and
 * stops. The deadline is set from the date field just before submit runs.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import java.util.Collections;

class SubmitClickListener implements View.OnClickListener {

    final MixPublishActivity activity;

    SubmitClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {

        if(activity.homework == null){
            activity.showText("请先选择练习内容");
        }else if((activity.activityType == 2 || activity.activityType == 1) && !activity.videoRecorded){
            activity.showText("请先拍摄内容");
        }else{
            // Stored before the empty check, so activity.classes holds the empty list even when
            // submission is refused.
            activity.classes = Collections.synchronizedList(activity.classAdapter.getSelectedClazzes());

            if(activity.classes.isEmpty()){
                activity.showText("没有选择任何班级");
            }else{

                // When a date is shown, selectedDateMillis becomes the deadline; otherwise the deadline is
                // cleared to null.
                if(!org.apache.commons.lang.StringUtils.isEmpty(activity.dateText.getText().toString())){
                    activity.deadline = activity.selectedDateMillis;
                }else{
                    activity.deadline = null;
                }
                activity.submit();
            }
        }
    }
}
