package com.zalbevia.teacher.activity;

import android.widget.RatingBar;

/**
 * The judge stars set the score: each star is 20 points, so 4.5 stars give 90.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final StudentHwCoverActivity activity;

    RatingChangeListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.studentHomework.score = (int) (rating * 20);
    }
}
