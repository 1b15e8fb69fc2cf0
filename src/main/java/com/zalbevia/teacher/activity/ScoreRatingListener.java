/*
 * Rating listener in HWSettingActivity that stores the rating times 20, truncated to int, as the
 * full score, so 3.5 gives 70 and 5 gives 100.
 */
package com.zalbevia.teacher.activity;

import com.willy.ratingbar.BaseRatingBar;

class ScoreRatingListener implements BaseRatingBar.OnRatingChangeListener {

    final HWSettingActivity activity;

    ScoreRatingListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(BaseRatingBar baseRatingBar, float rating) {
        activity.hwConfig.nativeFullScore = (int) (rating*20);
    }
}
