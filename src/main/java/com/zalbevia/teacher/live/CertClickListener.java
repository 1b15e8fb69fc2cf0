/*
 * On click, shows a transparent loading state and starts certification. If a business id is
 * stored, that id is confirmed; otherwise a new certification is started.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

class CertClickListener implements View.OnClickListener {
    final ProtocolActivity activity;

    CertClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        String bizId = StorageUtils.getString(activity, "com_tiantian_teacher", "LIVE_CERT_BIZID");
        // ConfirmCertCallback stores an id after most failed confirmations, so a stored id is
        // confirmed again instead of starting a new certification.
        if (StringUtils.isNotEmpty(bizId)) {
            activity.networkManager.confirmCert(bizId, new ZhimaCallback(this));
        } else {
            activity.networkManager.initCert("ttlx_teacher://zhima", new CertInitCallback(this));
        }
    }
}
