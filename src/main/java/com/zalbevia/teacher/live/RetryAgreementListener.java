/*
 * Retry action for the hint from AgreementCallback's failure path. A click calls
 * ProtocolActivity's loadCertInit again.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class RetryAgreementListener implements View.OnClickListener {
    final AgreementCallback callback;

    RetryAgreementListener(AgreementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadCertInit();
    }
}
