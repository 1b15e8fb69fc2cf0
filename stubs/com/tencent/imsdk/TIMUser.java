// Stand-in for Tencent IM v3's TIMUser (not served by any registry): an account id.
package com.tencent.imsdk;

public class TIMUser {
    private String identifier = "";

    public void setIdentifier(String value) {
        identifier = value;
    }
}
