/*
 * Handles the portrait upload result. The new URL goes into the stored draft profile and is shown
 * in the avatar view.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.PortraitUploadResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

class PortraitUploadCallback implements ResponseListener<PortraitUploadResponse> {
    final PersonalInformationActivity activity;

    PortraitUploadCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(PortraitUploadResponse data) {
        activity.hideLoading();
        // 更新完头像后，更新缓存用户
        Teacher temp = (Teacher) StorageUtils.getObject(activity.mActivity, "com_tiantian_teacher",
                "PERFECT_TEMP_INFO", Teacher.class);
        // The draft is updated only if one is stored. Otherwise only the view changes.
        if (temp != null) {
            temp.portraitUrl = data.portraitUrl;
            StorageUtils.putObject(activity.mActivity, "com_tiantian_teacher",
                    "PERFECT_TEMP_INFO", temp);
        }
        // The avatar is shown whether or not a draft existed.
        ImageManager.getCachedInstance().displayAvatar(data.portraitUrl, activity.portraitView);
    }


    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // On failure the view keeps its previous image.
        activity.networkManager.handleError(e, tr);
    }
}
