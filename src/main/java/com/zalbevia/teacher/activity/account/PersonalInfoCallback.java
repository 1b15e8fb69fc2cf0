/*
 * Handles the profile submission response. On success it clears the stored draft profile. If a
 * mobile number is known, it tells the teacher their initial password; otherwise it goes straight
 * to the home tabs.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

class PersonalInfoCallback implements ResponseListener<BaseResponse> {
    final PersonalInformationActivity activity;

    PersonalInfoCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.hideLoading();
        // 清空临时数据
        StorageUtils.removePreference(activity.mActivity, "com_tiantian_teacher", "PERFECT_TEMP_INFO");

        // The dialog appears only when mobile is non-empty. For an 11-digit number, substring(5)
        // gives its last six digits, which the message calls the initial password.
        if (StringUtils.isNotEmpty(activity.mobile)) {
            String password = "您的初始密码为手机号后六位：" + activity.mobile.substring(5) + "\n如需修改请去“设置”-“修改密码”";
            // Listeners, colours and labels are given in the same order: change password first,
            // then go to home.
            DialogUtils.showConfirmDialogFull(activity.mActivity, password, "",
                    new ModifyPasswordClickListener(this), new HomeClickListener(this),
                    new int[]{activity.getResources().getColor(R.color.black_d), activity.getResources().getColor(R.color.blue_c)},
                    "修改密码", "去首页");
        } else {
            // With no mobile, the page opens the tabs with a plain start instead of startClearTop,
            // and closes itself.
            TabActivity.start(activity.mActivity);
            activity.finish();
        }

    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // On failure the draft is kept, so the form can be submitted again.
        activity.networkManager.handleError(e, tr);
    }
}
