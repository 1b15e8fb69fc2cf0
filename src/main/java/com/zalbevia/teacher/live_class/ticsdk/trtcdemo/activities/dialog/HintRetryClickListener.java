/*
 * Retries the PPT list load from the empty-state hint after a failed refresh.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

import com.zalbevia.teacher.R;

class HintRetryClickListener implements View.OnClickListener {

    final PptRefreshCallback callback;

    HintRetryClickListener(PptRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The hint layout is hidden only when autoRefresh reports that a refresh actually started;
        // otherwise the retry hint stays visible.
        if (callback.owner.refreshLayout.autoRefresh()) {
            callback.owner.dialog.findViewById(R.id.dps_hintview_layout).setVisibility(View.GONE);
        }
    }
}
