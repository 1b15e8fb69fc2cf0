/*
 * Receives a download written to a temporary file, verifies it, and moves it to the final path
 * before reporting to a DownloadListener. On success it reads Content-MD5 and Content-Length from
 * the response headers. If either value disagrees with the file, it deletes the temporary file and
 * reports a failure. Otherwise it deletes any existing target and renames the temporary file onto
 * it. A 404 failure gets its own error code and other failures get a general download error;
 * progress is forwarded as a fraction clamped to 0..1, and a null callback silently drops every
 * result.
 */
package com.zalbevia.network;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;

class FileDownloadHandler extends FileAsyncHttpResponseHandler {

    final NetworkClient owner;
    final DownloadListener callback;
    final String filePath;

    /**
     * file is the temporary destination the superclass writes into; filePath is where the file is
     * moved once the checks pass.
     */
    FileDownloadHandler(NetworkClient owner, File file, DownloadListener callback, String filePath) {
        super(file);
        this.owner = owner;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        //file is not accepted
        if (statusCode == 404) {
            if (callback != null) {
                callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_DOWNLOAD_404), throwable);
            }
        } else if (callback != null) {
            callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_DOWNLOAD_ERROR), throwable);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {

        String contentMd5 = "";
        int contentLength = 0;

        for (Header header : headers) {
            if (header.getName().equals("Content-MD5")) {
                contentMd5 = header.getValue();
            }
            if (header.getName().equals("Content-Length")) {
                contentLength = Integer.parseInt(header.getValue());
            }
        }

        //check md5 if avaiable
        if (StringUtils.isNotEmpty(contentMd5)) {
            String fileBase64Md5 = "";
            try {
                // The header is compared with the Base64 of the file's raw MD5 bytes; if hashing
                // throws, the empty result cannot equal the non-empty header, so the download is
                // rejected.
                fileBase64Md5 = BinaryUtil.toBase64String(BinaryUtil.calculateMd5(file.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!fileBase64Md5.equals(contentMd5)) {
                if (callback != null) {
                    callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_DOWNLOAD_ERROR), null);
                }
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
        }

        //check content length
        if (contentLength != 0 && contentLength != file.length()) {
            if (callback != null) {
                callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_DOWNLOAD_ERROR), null);
            }
            if (file.exists()) {
                file.delete();
            }
            return;
        }

        // set file name
        File realFile = new File(this.filePath);
        // Any existing target is removed so the rename replaces it; if the rename still fails, the
        // listener gets a download error and the temporary file stays where it is.
        if (realFile.exists()) {
            realFile.delete();
        }

        File filePathFile = new File(this.filePath);
        boolean result = file.renameTo(filePathFile);

        if (result) {
            if (callback != null) {
                callback.onSuccess(filePathFile);
            }
        } else {
            if (callback != null) {
                callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_DOWNLOAD_ERROR), null);
            }
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        if (callback != null) {
            callback.onProgress(Math.max(0, Math.min(1.0f, bytesWritten / (float) totalSize)));
        }
    }

}
