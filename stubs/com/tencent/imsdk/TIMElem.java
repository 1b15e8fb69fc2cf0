// Stand-in for Tencent IM v3's TIMElem (not served by any registry): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
