/*
 * Answers the config 12 request made when a submitted row of type 17 or 18 is clicked. It opens
 * VAPPWebViewActivity at the returned page URL, with the student homework id set on VAppParams.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.response.VAppConfigResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;

class StudentHomeworkVAppRetryCallback implements ResponseListener {
    final StudentHomeworkItemClickListener owner;
    /**
     * Held from the click, so the id sent is that of the row that was tapped.
     */
    final StudentHomework homework;

    StudentHomeworkVAppRetryCallback(StudentHomeworkItemClickListener owner, StudentHomework homework) {
        this.owner = owner;
        this.homework = homework;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        launchVApp((VAppConfigResponse) response);
    }

    public void launchVApp(VAppConfigResponse response) {
        owner.activity.hideLoading();
        VAppParams params = new VAppParams();
        params.studentHomeworkId = homework.id;
        VAPPWebViewActivity.Start(owner.activity.mActivity, response.vAppConfig.webPageUrl, params);
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        // Failure only hides loading and reports the error; no page is opened.
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(exception, exceptionDetail);
    }
}
