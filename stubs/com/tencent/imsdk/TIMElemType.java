// Stand-in for Tencent IM v3's TIMElemType (not served by any registry).
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom, GroupTips, GroupSystem
}
