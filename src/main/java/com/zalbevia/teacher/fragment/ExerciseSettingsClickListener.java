/*
 * On tap, consumes badge type 7, shows a transparent loading overlay and requests the homework
 * publish entrance. HwPublishEntranceCallback receives the reply.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.BadgeManager;

class ExerciseSettingsClickListener implements View.OnClickListener {
    final TabExerciseFragment fragment;

    ExerciseSettingsClickListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BadgeManager.consumeBadges((byte) 7);
        fragment.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        fragment.networkManager.loadHwPublishEntranceV2(new HwPublishEntranceCallback(this));
    }
}
