/*
 * Checks the lesson selection and, if it passes, requests a preview of the homework from the
 * checked topic ids using the publish label. BookPublishCallback receives the reply.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

import java.util.ArrayList;

class BookPublishClickListener implements View.OnClickListener {
    final BookDetailActivity activity;
    BookPublishClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Types 7 and 8 may have no checked questions, but all types need at least one checked
        // topic id. Both failures show the same message and send nothing.
        if (activity.lessonAdapter.getCheckedQuestionCount() == 0 && activity.hwType != 7 && activity.hwType != 8) {
            activity.showText("您还未选择任何课程");
        } else if (activity.lessonAdapter.getCheckedTopicIds().size() == 0) {
            activity.showText("您还未选择任何课程");
        } else {
            activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
            // BookPublishCallback makes the preview button clickable again on every outcome.
            activity.previewBtn.setClickable(false);
            activity.hideHintView();
            byte paperType;
            if (activity.publishType == 3) {
                paperType = 1;
            } else {
                paperType = activity.hwType == 11 ? (byte) 4 : 2;
            }
            ArrayList lessonIds = activity.lessonAdapter.getCheckedTopicIds();
            activity.networkManager.previewHw(activity.hwType, paperType, "发布", lessonIds, null, new BookPublishCallback(this));
        }
    }
}
