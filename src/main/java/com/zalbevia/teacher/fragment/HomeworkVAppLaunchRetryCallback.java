package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.response.VAppConfigResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;

/**
 * Opens the web page for one student homework once its app config arrives, and passes the homework
 * id through VAppParams.
 */
class HomeworkVAppLaunchRetryCallback implements ResponseListener {
    final HomeworkItemClickListener owner;
    final StudentHomework homework;

    HomeworkVAppLaunchRetryCallback(HomeworkItemClickListener owner, StudentHomework homework) {
        this.owner = owner;
        this.homework = homework;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        launchWebPage((VAppConfigResponse)response);
    }

    public void launchWebPage(VAppConfigResponse response) {
        // Loading is hidden before the launch, so it is already cleared even if starting the page
        // throws.
        owner.fragment.hideLoading();
        VAppParams params = new VAppParams();
        params.studentHomeworkId = homework.id;
        VAPPWebViewActivity.Start(owner.fragment.hwListActivity, response.vAppConfig.webPageUrl, params);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        // Hidden on failure as well, so loading is always paired with an outcome.
        owner.fragment.hideLoading();
        owner.fragment.networkManager.handleError(e, t);
    }
}
