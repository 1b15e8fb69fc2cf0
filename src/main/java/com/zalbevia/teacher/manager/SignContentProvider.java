/*
 * Supplies OSS request signatures by asking the server through AliyunManager.config; the calling
 * thread blocks on a semaphore with zero permits until SignContentCallback releases it.
 */
package com.zalbevia.teacher.manager;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;

import java.util.concurrent.Semaphore;

/**
 * 为阿里云OSS提供的签名
 */
class SignContentProvider extends OSSCustomSignerCredentialProvider {
    final AliyunManager aliyunManager;
    SignContentProvider(AliyunManager aliyunManager) {
        this.aliyunManager = aliyunManager;
    }
    @Override
    public String signContent(String content) {
        //服务器签名
        final StringBuilder builder = new StringBuilder();
        Semaphore sem= new Semaphore(0);
        this.aliyunManager.config.loadAliyunOssAuth(content, new SignContentCallback(this, builder, sem));

        try {
            sem.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An empty builder, as left by a failed request, yields null instead of a signature.
        return builder.length() > 0 ? builder.toString() : null;
    }
}
