/*
 * Finishes a homepage image download. On success it removes the previous image file when its path
 * differs and stores the new path in the cached response; on failure it shows the error and leaves
 * the cache as it was.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.teacher.response.HomepageImageResponse;

import java.io.File;

import org.apache.commons.lang.StringUtils;

class HomepageImageDownloadCallback implements DownloadListener {
    final HomepageImageCallback parentCallback;
    final String oldPath;
    final String newPath;
    final HomepageImageResponse response;

    HomepageImageDownloadCallback(HomepageImageCallback parentCallback, String oldPath, String newPath, HomepageImageResponse response) {
        this.parentCallback = parentCallback;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.response = response;
    }

    @Override
    public void onSuccess(File result) {
        // 成功的时候将旧的图片删掉
        if (!StringUtils.isEmpty(oldPath) && !oldPath.equals(newPath)) {
            File file = new File(oldPath);
            if (file.exists()) {
                file.delete();
            }
        }
        response.path = newPath;
        parentCallback.homepageTask.activity.teacherManager.setHomepageImage(response);
    }

    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        parentCallback.homepageTask.activity.networkManager.showErrorToast(ex, cause);
    }

    @Override
    public void onProgress(float percent) {
    }
}
