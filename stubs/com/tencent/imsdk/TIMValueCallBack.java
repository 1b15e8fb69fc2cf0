// Stand-in for Tencent IM v3's TIMValueCallBack (not served by any registry): the result of a call with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
