// Stand-in for Tencent IM v3's TIMCallBack (not served by any registry): the result of a call with no value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
