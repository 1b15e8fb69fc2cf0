/*
 * Receives the Ifly error-code map from a request that TabActivity sends and stores it as JSON in
 * local storage under the key IFLY_ERROR_CODE_MAP. A failed request is ignored, so any map stored
 * earlier stays in place.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.IflyErrorCodeMapResponse;
import com.zalbevia.util.StorageUtils;

class IflyErrorCodeMapCallback implements ResponseListener<IflyErrorCodeMapResponse> {

    final TabActivity activity;

    IflyErrorCodeMapCallback(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IflyErrorCodeMapResponse response) {
        saveIflyErrorCodeMap(response);
    }

    @Override
    public void onFailure(BaseException failure, Throwable exception) {
    }

    public void saveIflyErrorCodeMap(IflyErrorCodeMapResponse flyErrorCodeMapResponse) {
        // A null response writes nothing, which leaves any earlier stored map untouched.
        if (flyErrorCodeMapResponse != null)
            StorageUtils.putObject(activity, "com_tiantian_teacher", "IFLY_ERROR_CODE_MAP", StorageUtils.toJson(flyErrorCodeMapResponse));
    }

}
