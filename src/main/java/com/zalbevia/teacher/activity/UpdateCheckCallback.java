/*
 * Handles an app update check response. If an update with a non-empty download address exists and
 * no download is under way, it shows a confirm dialog whose confirm action is an
 * UpdateDownloadClickListener. Otherwise, if showIfLatest is set, it reports that the app is
 * current. Failures clear loading and go to the shared error handler.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.UpdateCheckResponse;

import org.apache.commons.lang.StringUtils;

class UpdateCheckCallback implements ResponseListener {

    final BaseActivity activity;
    /**
     * Decides whether a no-update result shows the already-latest text or stays silent.
     */
    final boolean showIfLatest;

    UpdateCheckCallback(BaseActivity activity, boolean showIfLatest) {
        this.activity = activity;
        this.showIfLatest = showIfLatest;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleUpdateResponse((UpdateCheckResponse) baseResponse);
    }

    public void handleUpdateResponse(UpdateCheckResponse updateCheckResponse) {
        activity.hideLoading();
        if (updateCheckResponse.hasUpdate && !StringUtils.isEmpty(updateCheckResponse.downloadAddress)) {
            // An update found while isDownloadApk is set shows nothing, not even the
            // latest-version text.
            if (!activity.isDownloadApk) {
                activity.showUpdateApkConfirmCancelDialog(updateCheckResponse.updateTitle, updateCheckResponse.updateDetail, new UpdateDownloadClickListener(this, updateCheckResponse), null);
            }
        } else if (showIfLatest) {
            activity.showText("当前已经是最新版本");
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
