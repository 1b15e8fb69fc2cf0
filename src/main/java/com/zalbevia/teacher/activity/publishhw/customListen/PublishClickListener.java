/*
 * Click handler that shows a transparent loading view and requests the material bank book;
 * PublishBookDetailCallback then hides the loading view and opens the result.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class PublishClickListener implements View.OnClickListener {
    final PublishCustomListenReadActivity activity;
    PublishClickListener(PublishCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadMaterialBank(new PublishBookDetailCallback(this));
    }
}
