/*
 * Confirm button of the first-login form: it trims and stores both names, then goes straight home
 * when nothing was set, or shows loading and saves. With a new portrait the image is resized and
 * uploaded first and FirstLoginUploadCallback continues with submitProfile; otherwise
 * submitProfile runs at once.
 */
package com.zalbevia.teacher.activity;

import android.text.TextUtils;
import android.view.View;

import com.zalbevia.teacher.manager.ImageManager;

class FirstLoginSubmitListener implements View.OnClickListener {

    final FirstLoginActivity activity;

    FirstLoginSubmitListener(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 1. 处理用户姓名和英文名称
        activity.name = activity.nameText.getText().toString().trim();
        activity.engName = activity.engNameText.getText().toString().trim();
        // Nothing counts as set only when no portrait was uploaded, both trimmed names are empty
        // and sex and birthday are still null; a name of only spaces counts as empty.
        if (!activity.portraitUploaded && TextUtils.isEmpty(activity.name)
                && TextUtils.isEmpty(activity.engName) && activity.sex == null
                && activity.birthday == null){
            // 都没有做任何更新的情况下，直接跳转
            TabActivity.startClearTop(activity);    // 跳转到首页
        } else {
            // 2. 有信息更新或修改的情况下，上传用户信息到服务器
            activity.showLoading("正在上传", BaseActivity.STYLE_TRANSPARENT);
            if (activity.portraitUploaded) { // 需要上传头像
                ImageManager.getCachedInstance().saveResizedPortrait(ImageManager.getCachedInstance().getPortraitPath());
                activity.networkManager.uploadPortrait(ImageManager.getCachedInstance().getResizedPortraitPath(), new FirstLoginUploadCallback(this));
            } else {
                activity.submitProfile();
            }
        }
    }
}
