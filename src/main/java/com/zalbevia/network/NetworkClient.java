/*
 * Front end for HTTP calls. Each request method first checks connectivity. When offline, it
 * reports a no-connection BaseException to the listener synchronously and returns a null handle.
 * JSON requests get a fresh JsonResponseHandler that parses into the caller's class; get, post and
 * postRaw differ only in the HTTP method and in whether the params are streamed as JSON. download
 * writes to a ".tmp" sibling of the target path through FileDownloadHandler, which renames the
 * file into place once it is verified.
 */
package com.zalbevia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.zalbevia.teacher.manager.HomeworkRequestManager;
import com.zalbevia.util.StorageUtils;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class NetworkClient<JsonClass extends BaseResponse> {

    private AsyncHttpClient client;
    private Context context;

    public NetworkClient(AsyncHttpClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    public RequestHandle get(String url, RequestParams params, Class c, ResponseListener<JsonClass> responseListener) {
        RequestHandle result = null;

        if (!isNetworkAvailable()) {
            if (responseListener != null) {
                responseListener.onFailure(new BaseException(NetworkErrorCode.NETWORK_NO_CONNECTION), null);
            }
            return result;
        }

        result = client.get(context, url, params, createResponseHandler(c, responseListener));
        return result;
    }

    public RequestHandle post(String url, RequestParams params, Class c, ResponseListener<JsonClass> responseListener) {
        RequestHandle result = null;


        if (!isNetworkAvailable()) {
            if (responseListener != null) {
                responseListener.onFailure(new BaseException(NetworkErrorCode.NETWORK_NO_CONNECTION), null);
            }
            return result;
        }
        // Switches the body to a JSON stream of the params, so post sends JSON while postRaw keeps
        // the params' default encoding.
        params.setUseJsonStreamer(true);
        result = client.post(context, url, params, createResponseHandler(c, responseListener));
        return result;
    }

    public RequestHandle postRaw(String url, RequestParams params, Class c, ResponseListener<JsonClass> responseListener) {
        RequestHandle result = null;

        if (!isNetworkAvailable()) {
            if (responseListener != null) {
                responseListener.onFailure(new BaseException(NetworkErrorCode.NETWORK_NO_CONNECTION), null);
            }
            return result;
        }

        result = client.post(context, url, params, createResponseHandler(c, responseListener));
        return result;
    }


    public RequestHandle download(final String url, final String filePath, boolean force, final DownloadListener downloadListener) {
        RequestHandle result = null;

        // A leftover temp file from an earlier attempt is deleted first, even when the method then
        // returns early for an existing file.
        String fileTempPath = filePath + ".tmp";
        File fileTemp = new File(fileTempPath);
        if (fileTemp.exists()) {
            fileTemp.delete();
        }

        File file = new File(filePath);
        //force download or file doesnot exists
        if (!force && file.exists()) {
            if (downloadListener != null) {
                downloadListener.onProgress(1f);
                downloadListener.onSuccess(file);
            }
            return result;
        }

        if (!isNetworkAvailable()) {
            if (downloadListener != null) {
                downloadListener.onFailure(new BaseException(NetworkErrorCode.NETWORK_NO_CONNECTION), null);
            }
            return result;
        }

        // make sure the directory of the temp file exists
        if (!fileTemp.isDirectory() && !fileTemp.getParentFile().isDirectory() && !fileTemp.getParentFile().mkdirs()) {
            if (downloadListener != null) {
                downloadListener.onFailure(new BaseException(NetworkErrorCode.NATIVE_FILE_DIRECTORY_CREATE_ERROR), null);
            }
            HomeworkRequestManager.getInstance().runRefreshTask();
            return result;
        }

        if (StorageUtils.getBoolean(context, "com_tiantian_teacher_setting", "CONFIG_HTTPS", false)
                && StringUtils.isNotEmpty(url) && "oss.cdn.example".equals(Uri.parse(url).getHost())) {
            result = client.get(context, url.replace("http://", "https://"), new FileDownloadHandler(this, fileTemp, downloadListener, filePath));
        } else {
            result = client.get(context, url, new FileDownloadHandler(this, fileTemp, downloadListener, filePath));
        }
        return result;
    }

    private BaseJsonHttpResponseHandler<BaseResponse> createResponseHandler(Class c, ResponseListener<JsonClass> responseListener) {
        BaseJsonHttpResponseHandler<BaseResponse> jsonBaseResponseResponseHandler = new JsonResponseHandler(this, responseListener, c);
        // Callbacks are set to asynchronous delivery, and a new handler is built per request so
        // each keeps its own listener and target class.
        jsonBaseResponseResponseHandler.setUseSynchronousMode(false);
        jsonBaseResponseResponseHandler.setUsePoolThread(false);
        return jsonBaseResponseResponseHandler;
    }

    private boolean isNetworkAvailable() {
        // Reports connected only when an active network exists and is connected; having no active
        // network counts as offline.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
