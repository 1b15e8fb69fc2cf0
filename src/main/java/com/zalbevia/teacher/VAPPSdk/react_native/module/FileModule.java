/*
 * Lets JS upload cache files to OSS through AliyunManager and download http(s) URLs into the app's
 * download path. Each call first validates the parsed request and answers the callback at once
 * with a fresh UUID. After that, progress, completion and failure arrive as "ttlx::" events tagged
 * with that id.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.VAPPSdk.vo.request.DownloadFileRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.UploadFileRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.DownloadFileResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.UploadFileResponse;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class FileModule extends BaseRNModule {

    /**
     * Built once per module with its own AccountApiClient and reused for every upload.
     */
    AliyunManager aliyunManager;

    public FileModule(ReactApplicationContext reactContext) {
        super(reactContext);
        aliyunManager = new AliyunManager(reactContext, new AccountApiClient(reactContext));
    }

    @Override
    public String getName() {
        return "ttlx_app_file";
    }


    @ReactMethod
    public void upload(String jsonString, final Callback cb) {
        final UploadFileRequest request = StorageUtils.fromJson(jsonString, UploadFileRequest.class);
        // An unparseable request, or a missing or empty localFilePath, gets only the "parameter
        // error" callback and no events.
        if (request != null && StringUtils.isNotEmpty(request.localFilePath)) {
            final String uploadId = UUID.randomUUID().toString();
            // The callback and the start event both go out before validation, so a bad path still
            // produces start followed by a fail event.
            invokeCallback(cb, new UploadFileResponse(request.__signature, uploadId));
            sendEvent("ttlx::uploadFileStart", new UploadFileResponse(request.__signature, uploadId));
            if (!request.localFilePath.startsWith("file://")) {
                sendEvent("ttlx::uploadFileFail", new UploadFileResponse(request.__signature, -1, "文件路径必须以file://开头", uploadId));
            } else if (!GlobalSettings.isInCacheDir(request.localFilePath.substring("file://".length()))) {
                sendEvent("ttlx::uploadFileFail", new UploadFileResponse(request.__signature, -1, "只能上传应用缓存目录中的文件", uploadId));
            } else {
                // The same stripped path is passed on to fetch the upload token, and the listener
                // below reports the rest of the upload.
                aliyunManager.fetchUploadToken(request.localFilePath.substring("file://".length()), new ProgressResponseListener<AliyunOssResponse>() {
                    @Override
                    public void onProgress(float percent) {
                        sendEvent("ttlx::uploadFileProgress", new UploadFileResponse(percent, uploadId));
                    }

                    @Override
                    public void onSuccess(AliyunOssResponse data) {
                        // The completion response sets only uploadId and remoteFileName;
                        // __signature is not copied into it.
                        UploadFileResponse response = new UploadFileResponse();
                        response.uploadId = uploadId;
                        response.remoteFileName = data.fileName;
                        sendEvent("ttlx::uploadFileComplete", response);
                    }

                    @Override
                    public void onFailure(BaseException exception, Throwable throwable) {
                        // A BaseException supplies its own code and message; otherwise the failure
                        // falls back to -1 and a generic message.
                        if (exception != null) {
                            sendEvent("ttlx::uploadFileFail", new UploadFileResponse(request.__signature, exception.code, exception.message, uploadId));
                        } else {
                            sendEvent("ttlx::uploadFileFail", new UploadFileResponse(request.__signature, -1, "上传文件失败", uploadId));
                        }
                    }
                });
            }
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }

    }

    @ReactMethod
    public void download(String jsonString, Callback cb) {
        DownloadFileRequest request = StorageUtils.fromJson(jsonString, DownloadFileRequest.class);
        if (request != null && StringUtils.isNotEmpty(request.fileUrl)) {
            if (!request.fileUrl.startsWith("http://") && !request.fileUrl.startsWith("https://")) {
                invokeCallback(cb, new BaseVappResponse(-1, "url必须是http链接"));
                return;
            }

            final String downloadId = UUID.randomUUID().toString();
            invokeCallback(cb, new DownloadFileResponse(downloadId));

            // The target file path comes from the URL alone, so downloads of the same URL share
            // one path.
            final String downloadFilePath = GlobalSettings.getDownloadPath(request.fileUrl);

            sendEvent("ttlx::downloadFileStart", new DownloadFileResponse(downloadId));
            // A new AccountApiClient is created for each download; the third argument is passed as
            // false.
            new AccountApiClient(getReactApplicationContext()).downloadFile(request.fileUrl, downloadFilePath, false, new DownloadListener() {
                @Override
                public void onSuccess(File data) {
                    // The completion event returns the local path so JS can find the file.
                    sendEvent("ttlx::downloadFileComplete", new DownloadFileResponse(downloadId, downloadFilePath));
                }

                @Override
                public void onFailure(BaseException exception, Throwable throwable) {
                    if (exception != null) {
                        // Errors are mapped the same way as in upload: the exception code and
                        // message if present, else -1 and a generic message.
                        sendEvent("ttlx::downloadFileFail", new DownloadFileResponse(exception.code, exception.message, downloadId));
                    } else {
                        sendEvent("ttlx::downloadFileFail", new DownloadFileResponse(-1, "下载文件失败", downloadId));
                    }
                }

                @Override
                public void onProgress(float percent) {
                    sendEvent("ttlx::downloadFileProgress", new DownloadFileResponse(downloadId, percent));
                }
            });
        } else {
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }

    }
}
