/*
 * Callback for a JSON request: the parsed response on success, or a BaseException with an optional
 * cause.
 */
package com.zalbevia.network;

public interface ResponseListener<JsonClass extends BaseResponse> {

    void onSuccess(final JsonClass response);

    void onFailure(BaseException error, Throwable throwable);

}
