package com.zalbevia.teacher.fragment;

import android.view.View;

class HwHomeRetryListener implements View.OnClickListener {

    HwHomeRetryListener(HwHomeCallback callback) {
        this.callback = callback;
    }

    HwHomeCallback callback;

    @Override
    public void onClick(View v) {
        // The hint is hidden before loadData starts again.
        callback.fragment.hideHint();
        callback.fragment.loadData();
    }

}
