/*
 * Click handler that packs the edited topic pages into a Homework of type 1, copies each page's
 * local image path onto its questions and opens HwContentActivity to continue.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.zalbevia.teacher.activity.hw.HwContentActivity;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;

class SubmitHomeworkClickListener implements View.OnClickListener {
    final EditCustomListenReadActivity activity;

    SubmitHomeworkClickListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Homework homework = new Homework();
        // The homework holds the activity's own topic list rather than a copy, so the changes
        // below also apply to activity.topics.
        homework.topics=activity.topics;
        homework.type = 1;
        for (int i = 0; i < homework.topics.size(); i++) {
            Topic topic = homework.topics.get(i);
            final ArrayList<Question> qs = topic.questions;
            for (int j = 0; j < qs.size(); j++) {
                // Every question on a page gets that page's local image path; a page with no
                // questions is passed over by the inner loop.
                qs.get(j).localTopicImagePath = topic.localImagePath;
            }
        }
        // Mode 0 stamps every topic with lessonId and opens with 5. Any other mode attaches
        // buildTitle() and opens with 6.
        if (activity.mode == 0) {
            for(int i=0;i< homework.topics.size();i++){
                homework.topics.get(i).lessonId=activity.lessonId;
            }
            HwContentActivity.start(activity.mActivity, homework, 5);
        } else {
            homework.info = activity.buildTitle();
            HwContentActivity.start(activity.mActivity, homework, 6);
        }
    }
}
