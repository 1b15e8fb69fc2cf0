/*
 * On each rating change, refills commentEdit from getCommentByScore using the student homework's
 * score and fullScore; once hasPending is set on touch, the comment is left alone, and the value v
 * is not read.
 */
package com.zalbevia.teacher.activity.hw;

import com.willy.ratingbar.BaseRatingBar;

class StudentHwCoverRatingChangeListener implements BaseRatingBar.OnRatingChangeListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverRatingChangeListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
        if (!activity.hasPending) {
            activity.commentEdit.setText(activity.getCommentByScore(activity.studentHomework.score, activity.studentHomework.fullScore));
        }
    }
}
