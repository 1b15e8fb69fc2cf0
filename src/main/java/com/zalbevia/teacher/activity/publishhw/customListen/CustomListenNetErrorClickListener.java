package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class CustomListenNetErrorClickListener implements View.OnClickListener {
    final CustomListenFirstPageCallback outer;

    CustomListenNetErrorClickListener(CustomListenFirstPageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The hint is hidden only when refreshLayout.autoRefresh() returns true; otherwise the
        // click does nothing.
        if (outer.activity.refreshLayout.autoRefresh()) {
            outer.activity.hideHintView();
        }
    }
}
