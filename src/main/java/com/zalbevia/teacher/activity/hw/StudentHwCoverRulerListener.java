/*
 * Ruler listener that stores a selected value as the student homework score and mirrors it on
 * judgeRatingBar; intermediate changes do nothing.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.view.RulerView;

class StudentHwCoverRulerListener implements RulerView.OnChooseResulterListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverRulerListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultChanged(String result) {
    }

    @Override
    public void onResultSelected(String result) {
        // Float.valueOf throws NumberFormatException on non-numeric text; the int cast truncates,
        // so "87.6" becomes 87.
        activity.studentHomework.score = (int) Float.valueOf(result).floatValue();
        // Integer division runs first: 87 / 10 = 8, then 8 / 2.0 = 4.0 stars, while 95 gives 4.5,
        // so the rating moves in half-star steps.
        float ratingValue = (float) (activity.studentHomework.score / 10 / 2.0);
        activity.judgeRatingBar.setRating(ratingValue);
    }
}
