/*
 * Processes the homepage image reply for the main screen. The expiry time and description are
 * merged into the cached entry at once, but the cached path changes only after a new image has
 * downloaded, which HomepageImageDownloadCallback handles. When the reply has no image URL, the
 * cache entry is cleared and the old file is deleted.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.HomepageImageResponse;

import java.io.File;

import org.apache.commons.lang.StringUtils;

class HomepageImageCallback implements ResponseListener {
    final HomepageImageRequestTask homepageTask;

    HomepageImageCallback(HomepageImageRequestTask task) {
        homepageTask = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleHomepageImage((HomepageImageResponse) response);
    }

    public void handleHomepageImage(HomepageImageResponse response) {
        // 保存旧的图片路径
        String oldPath = null;
        HomepageImageResponse oldResponse = homepageTask.activity.teacherManager.getHomepageImage();
        if (oldResponse != null) {
            // The old record keeps its path and URL until the download callback replaces it with
            // the new response.
            oldResponse.expireTime = response.expireTime;
            oldResponse.desc = response.desc;
            homepageTask.activity.teacherManager.setHomepageImage(oldResponse);
            oldPath = homepageTask.activity.teacherManager.getHomepageImage().path;
        }

        if (!StringUtils.isEmpty(response.imgUrl)) {
            // 生成下载路径
            String newPath = GlobalSettings.getDownloadPath(response.imgUrl);
            // A download starts only when nothing is cached, so oldPath is null, or when the path
            // derived from imgUrl differs from the cached one.
            if (oldPath == null || !oldPath.equals(newPath)) {
                // 图片有变化才更新
                try {
                    homepageTask.activity.networkManager.downloadFile(response.imgUrl, newPath, false,
                            new HomepageImageDownloadCallback(this, oldPath, newPath, response));
                } catch (Exception e) {
                }
            }
        } else {
            // 图片被去掉了
            homepageTask.activity.teacherManager.setHomepageImage((HomepageImageResponse) null);
            // oldPath is null when no entry was cached, in which case there is no file to remove.
            if (oldPath != null) {
                File file = new File(oldPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        homepageTask.activity.networkManager.showErrorToast(ex, cause);
    }
}
