/*
 * Submits the profile only when the required fields are filled in.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import org.apache.commons.lang.StringUtils;

class SubmitInfoClickListener implements View.OnClickListener {
    final PersonalInformationActivity activity;

    SubmitInfoClickListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The name and alias must be non-empty and the birthday must be set. If any is missing,
        // the tap does nothing and shows no message.
        if (!StringUtils.isEmpty(activity.infoDelivery.name)
                && !StringUtils.isEmpty(activity.infoDelivery.alias)
                && activity.infoDelivery.birthday != null)
            activity.submitInfo();
    }
}
