/*
 * Builds VAppParams with the pageId page_teacher_publish and starts UpdateReactActivity with it.
 * No network request is made and no cache is cleared first.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.VAPPSdk.react_native.UpdateReactActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;

class PreviewPublishClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    PreviewPublishClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        VAppParams params = new VAppParams();
        params.pageId = "page_teacher_publish";
        UpdateReactActivity.Start(activity.mActivity, params);
    }
}
