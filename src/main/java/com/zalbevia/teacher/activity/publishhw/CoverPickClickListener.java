/*
 * Chooses between picking a new cover and previewing the current one; the picker gets the target
 * file path, the cover URL list from the cached teacher info and 1003 as its request code.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.view.ImagePreviewDialog;

/**
 * 选择封面。
 * 未选择封面时弹出选择图片框，已选择封面时显示大图预览。
 */

class CoverPickClickListener implements View.OnClickListener {

    final MixPublishActivity activity;

    CoverPickClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {
        // The pick dialog opens only when both coverUrl and localCoverPath are empty.
        // Otherwise the existing cover is previewed.
        if(org.apache.commons.lang.StringUtils.isEmpty(activity.coverUrl) && org.apache.commons.lang.StringUtils.isEmpty(activity.localCoverPath)){

            //未选择封面
            TeacherInfoResponse teacherInfoResponse = TeacherManager.getCachedInstance().getTeacherInfo();
            // Without cached teacher info the tap does nothing, since the picker's preset cover
            // list comes from it.
            if(teacherInfoResponse != null) {
                MediaPicker.showPickDialog(activity, activity.homeworkManager.getMicroLessonCoverPath(), teacherInfoResponse.microLessonCoverUrlList, 1003);
            }
        }else{
            //已选择封面
            if(!org.apache.commons.lang.StringUtils.isEmpty(activity.coverUrl)){
                ImagePreviewDialog.show(activity.mActivity, activity.coverUrl);
            }else{
               ImagePreviewDialog.show(activity.mActivity, activity.localCoverPath);
            }
        }
    }
}
