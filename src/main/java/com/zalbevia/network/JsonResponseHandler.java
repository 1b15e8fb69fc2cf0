/*
 * Adapts the async HTTP library's JSON callbacks to a ResponseListener. parseResponse turns a
 * successful body into an instance of the requested response class, substituting a data-error
 * BaseException when parsing throws, and handleSuccess routes that exception to onFailure.
 * handleFailure parses a 400 body as a server-supplied BaseException, wraps other statuses from 1
 * to 999 as status errors, and maps anything else to a generic network error. Progress reaches the
 * listener only when it also implements ProgressResponseListener.
 */
package com.zalbevia.network;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.zalbevia.util.StorageUtils;

import org.apache.http.Header;

class JsonResponseHandler extends BaseJsonHttpResponseHandler {

    final NetworkClient owner;
    final ResponseListener callback;
    final Class responseClass;

    JsonResponseHandler(NetworkClient onwer, ResponseListener callback, Class c) {
        this.owner = onwer;
        this.callback = callback;
        this.responseClass = c;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
        handleSuccess(statusCode, headers, responseBody, (BaseResponse) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, String responseBody, Object response) {
        handleFailure(statusCode, headers, e, responseBody, (BaseResponse) response);
    }


    public void handleSuccess(int statusCode, Header[] headers, String responseString, BaseResponse responseData) {
        if (callback == null) return;

        // Because parseResponse returns a BaseException instead of throwing, a success status with
        // an unreadable body still ends in onFailure.
        if (responseData instanceof BaseException) {
            callback.onFailure((BaseException) responseData, null);
        } else {
            Log.d(this.getClass().getName(), responseString);
            callback.onSuccess(responseData);
        }
    }

    public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, BaseResponse errorData) {

        if (errorResponse != null) {
            Log.d(NetworkClient.class.getName(), errorResponse);
        }

        if (throwable != null) {
            throwable.printStackTrace();
        }

        //common error
        if (errorResponse != null && statusCode == 400) {
            BaseException e;
            try {
                e = StorageUtils.fromJson(errorResponse, BaseException.class);
            } catch (Throwable throwable1) {
                e = new BaseException(NetworkErrorCode.NETWORK_DATA_EEROR);
            }

            if (callback != null) {
                callback.onFailure(e, throwable);
            }
            return;
        }
        // request errors
        else if (statusCode > 0 && statusCode < 1000) {
            if (callback != null) {
                callback.onFailure(new BaseException(statusCode, errorResponse), throwable);
            }
        }
        //unknown error
        else {
            if (callback != null) {
                throwable.printStackTrace();
                callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_EEROR), throwable);
            }
        }
    }

    @Override
    protected BaseResponse parseResponse(String responseBody, boolean isFailure) throws Throwable {
        BaseResponse result = null;

        try {
            // Failure bodies are never parsed here, so handleFailure always receives null
            // errorData and works only from the raw string and status.
            result = isFailure ? null : (BaseResponse) StorageUtils.fromJson(responseBody, responseClass);
        } catch (Throwable e) {
            e.printStackTrace();
            result = new BaseException(NetworkErrorCode.NETWORK_DATA_EEROR);
        }

        return result;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        if (callback != null && callback instanceof ProgressResponseListener) {
            Log.d("ahcw progress", "" + bytesWritten + "," + totalSize + "," + (bytesWritten / (float) totalSize));
            ((ProgressResponseListener) callback).onProgress(Math.max(0, Math.min(1.0f, bytesWritten / (float) totalSize)));
        }
    }
}
