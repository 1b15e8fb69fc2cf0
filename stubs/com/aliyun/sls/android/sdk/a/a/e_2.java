// Stand-in for the old Aliyun SLS SDK's StsTokenCredentialProvider under its shrunk name (not served by any registry): a temporary key and token.
package com.aliyun.sls.android.sdk.a.a;

public class e_2 {
    private final String accessKeyId, accessKeySecret, securityToken;

    public e_2(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
