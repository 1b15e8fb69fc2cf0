/*
 * Checks the lesson selection on the book detail screen. If the selection passes, it shows a
 * loading view, locks the publish button and requests a preview built from the checked topic ids.
 * BookDownloadCallback receives the reply.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

import java.util.ArrayList;

class BookDownloadClickListener implements View.OnClickListener {
    final BookDetailActivity activity;
    BookDownloadClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {

        // Homework types 7 and 8 may have zero checked questions, but every type still needs at
        // least one checked topic id.
        if (activity.lessonAdapter.getCheckedQuestionCount() == 0 && activity.hwType != 7 && activity.hwType != 8) {
            activity.showText("您还未选择任何课程");
            return;
        }

        if (activity.lessonAdapter.getCheckedTopicIds().size() == 0) {
            activity.showText("您还未选择任何课程");
            return;
        }

        activity.showLoading("正在下载练习", BaseActivity.STYLE_TRANSPARENT);
        activity.publishBtn.setClickable(false);
        activity.hideHintView();
        byte paperType;
        // For example, publish type 3 gives paper type 1. Any other publish type gives 4 when
        // hwType is 11, and 2 otherwise.
        if (activity.publishType == 3) {
            paperType = 1;
        } else {
            paperType = activity.hwType == 11 ? (byte) 4 : 2;
        }
        ArrayList lessonIds = activity.lessonAdapter.getCheckedTopicIds();
        activity.networkManager.previewHw(activity.hwType, paperType, "预览", lessonIds, null, new BookDownloadCallback(this));
    }
}
