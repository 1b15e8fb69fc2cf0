package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Sends the gender chosen in the radio group as a byte through the third argument of
 * updateTeacherInfo.
 */
class SubmitSexClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    SubmitSexClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int radioButtonId = activity.genderGroup.getCheckedRadioButtonId();
        // Any id other than the male button gives 1, including -1, which RadioGroup returns when
        // nothing is checked.
        byte sex = (radioButtonId == activity.maleRadio.getId()) ? (byte) 0
                : (byte) 1;
        activity.showLoading("正在提交", BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.updateTeacherInfo(null, null, sex, null, new SubmitSexCallback(this, sex));
    }
}
