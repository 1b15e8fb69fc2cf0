package com.zalbevia.teacher.manager;

import android.util.Log;

/**
 * Only logs. Neither overload changes processing or errors.
 */
class AliyunLogCallback
        implements com.aliyun.sls.android.sdk.a.b.a_2<com.aliyun.sls.android.sdk.c.b_2, com.aliyun.sls.android.sdk.d.b_2> {
    final AliyunLogTokenListener owner;
    AliyunLogCallback(AliyunLogTokenListener owner) {
        this.owner = owner;
    }
    @Override
    public void a(com.aliyun.sls.android.sdk.c.b_2 request, com.aliyun.sls.android.sdk.d.b_2 result) {
        // owner.callback must be non-null, or building this message throws NullPointerException.
        Log.e("AliyunLogManager","onSuccess*****"+owner.callback.actionName+"***"+result.a());
    }

    @Override
    public void a(com.aliyun.sls.android.sdk.c.b_2 request, com.aliyun.sls.android.sdk.i clientException) {
        Log.e("AliyunLogManager","onFailure*****"+clientException.a()+clientException.b());
    }
}
