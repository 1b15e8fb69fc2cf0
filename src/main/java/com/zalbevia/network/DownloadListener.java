/*
 * Callback for one file download: a progress fraction, then the finished file or an error.
 */
package com.zalbevia.network;

import java.io.File;

public interface DownloadListener {

    void onSuccess(File file);

    void onFailure(BaseException baseException, Throwable throwable);

    void onProgress(float process);

}
