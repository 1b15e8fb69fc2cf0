/*
 * ResponseListener that JsonResponseHandler also feeds with request progress clamped between 0 and
 * 1.
 */
package com.zalbevia.network;

public interface ProgressResponseListener<JsonClass extends BaseResponse> extends ResponseListener<JsonClass> {

    void onProgress(float process);

}
