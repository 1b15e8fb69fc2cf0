/*
 * Receives the Chivox error-code map from a request that TabActivity sends and stores it as JSON
 * in local storage under the key CHIVOX_ERROR_CODE_MAP. A failed request is ignored, so any map
 * stored earlier stays in place.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ChivoxErrorCodeMapResponse;
import com.zalbevia.util.StorageUtils;

class ChivoxErrorCodeMapCallback implements ResponseListener<ChivoxErrorCodeMapResponse> {

    final TabActivity activity;

    ChivoxErrorCodeMapCallback(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChivoxErrorCodeMapResponse response) {
        saveChivoxErrorCodeMap(response);
    }

    @Override
    public void onFailure(BaseException failure, Throwable exception) {
    }

    public void saveChivoxErrorCodeMap(ChivoxErrorCodeMapResponse chivoxErrorCodeMapResponse) {
        // A null response writes nothing, which leaves any earlier stored map untouched.
        if (chivoxErrorCodeMapResponse != null)
            StorageUtils.putObject(activity, "com_tiantian_teacher", "CHIVOX_ERROR_CODE_MAP", StorageUtils.toJson(chivoxErrorCodeMapResponse));
    }

}
