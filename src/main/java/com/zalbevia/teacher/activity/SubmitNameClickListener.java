package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Submits the trimmed name from the edit box with no validation, so an empty name is also sent.
 */
class SubmitNameClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    SubmitNameClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String name = activity.infoEdit.getText().toString().trim();
        activity.showLoading("正在提交", BaseActivity.STYLE_TRANSPARENT);
        // Only the first argument is set, so only the name is updated.
        activity.networkManager.updateTeacherInfo(name, null, null, null, new SubmitNameCallback(this, name));
    }
}
