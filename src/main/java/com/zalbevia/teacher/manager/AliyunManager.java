/*
 * Uploads local files to Aliyun OSS in two steps: fetchUploadToken asks the account API in config
 * to encode the object name, and UploadTokenCallback then calls putObject with the remote name and
 * bucket it gets back. SignContentProvider signs each request by asking the same config, so config
 * must be set before any upload or signing. Progress and completion come back through callbacks
 * posted on a Handler made in putObject. uploadTask holds the running upload so cancelUpload can
 * stop it, until UploadSuccessRunnable clears it.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.StringUtils;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.exception.ServerErrorException;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.util.StorageUtils;

/**
 * 管理 Aliyun OSS 上传
 */

public class AliyunManager {
    public OSS ossClient;//aliyun oss 管理器

    public AccountApiClient config;
    private OSSCustomSignerCredentialProvider signer;
    OSSAsyncTask uploadTask;
    private static volatile AliyunManager instance;
    private final String logTag = "AliyunManager";
    /**
     * Base for the client timeouts below: 5000 ms times 3 gives 15000 ms for both the connection
     * and the socket timeout.
     */
    private final int timeoutMillis = 5000;//超时时间基数（毫秒）
    /**
     * Double-checked lazy creation; once an instance exists, the context and config passed by
     * later calls are ignored.
     */
    public static AliyunManager getInstance(Context context, AccountApiClient config) {
        if (instance == null) {
            synchronized (AliyunManager.class) {
                if (instance == null) {
                    instance = new AliyunManager(context, config);
                }
            }
        }
        return instance;
    }
    public AliyunManager(Context context, AccountApiClient config) {
        this.config = config;
        this.signer = new SignContentProvider(this);
        ClientConfiguration clientConf = new ClientConfiguration();
        clientConf.setConnectionTimeout(timeoutMillis * 3);
        clientConf.setSocketTimeout(timeoutMillis * 3);
        clientConf.setMaxConcurrentRequest(5);
        clientConf.setMaxErrorRetry(2);
        // A given endpoint (OSS_ENDPOINT) is reached directly, without the SDK's HTTPDNS lookup. The
        // SDK sends an IP endpoint's requests with this Host header.
        if (!StringUtils.isEmpty(StorageUtils.getString(context, "com_tiantian_teacher_setting", "OSS_ENDPOINT"))) {
            clientConf.setHttpDnsEnable(false);
            clientConf.setIpWithHeader(Uri.parse(GlobalSettings.getOssEndpoint(context)).getAuthority());
        }
        OSSLog.enableLog();
        ossClient = new OSSClient(context, GlobalSettings.getOssEndpoint(context), signer, clientConf);
    }

    public void init() {
    }

    public void fetchUploadToken(String objectKey, ProgressResponseListener<AliyunOssResponse> callback) {
        // Without config the listener fails at once, with a null Throwable, and no request is
        // made.
        if(config == null){
            callback.onFailure(new ServerErrorException("数据加载失败，请退出重进"), null);
        }else{
            config.encodeOssFileName(objectKey, new UploadTokenCallback(this, objectKey, callback));
        }
    }


    /**
     * Only the most recently started upload is held, so this cancels that one alone, and it does
     * nothing once success has cleared the field.
     */
    public void cancelUpload() {
        if (uploadTask != null)
            uploadTask.cancel();
    }

    final void putObject(String localFile, String remoteFile, String remoteBucket, ProgressResponseListener<AliyunOssResponse> callback) {
        if(ossClient == null){
            callback.onFailure(new ServerErrorException("数据加载失败，请退出重进"), null);
        }else{
            // 普通上传。
            final Handler handler = new Handler();
            PutObjectRequest put = new PutObjectRequest(remoteBucket, remoteFile, localFile);
            put.setProgressCallback(new UploadProgressCallback(this, handler, callback));

            OSSAsyncTask task = ossClient.asyncPutObject(put, new UploadCompletedCallback(this, handler, remoteFile, callback));
            uploadTask = task;
        }

    }
}
