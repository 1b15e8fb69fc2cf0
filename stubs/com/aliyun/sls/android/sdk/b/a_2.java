// Stand-in for the old Aliyun SLS SDK's Log under its shrunk name (not served by any registry): one log line of key/value contents.
package com.aliyun.sls.android.sdk.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    final Map<String, String> contents = new LinkedHashMap<>();

    /** PutContent. */
    public void a(String key, String value) {
        contents.put(key, value);
    }
}
