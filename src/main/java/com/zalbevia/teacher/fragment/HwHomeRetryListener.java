package com.zalbevia.teacher.fragment;

import android.view.View;

class HwHomeRetryListener implements View.OnClickListener {

    HwHomeRetryListener(HwHomeCallback callback) {
        this.callback = callback;
    }

    HwHomeCallback callback;

    @Override
    public void onClick(View v) {
        // The fragment is reset with showNoExercise before loadData starts again.
        callback.fragment.showNoExercise();
        callback.fragment.loadData();
    }

}
