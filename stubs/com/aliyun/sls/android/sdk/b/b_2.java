// Stand-in for the old Aliyun SLS SDK's LogGroup under its shrunk name (not served by any registry): logs with one topic and source.
package com.aliyun.sls.android.sdk.b;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    final String topic, source;
    final List<a_2> logs = new ArrayList<>();

    public b_2(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    /** PutLog. */
    public void a(a_2 log) {
        logs.add(log);
    }

    /** The group as text: topic, source and each log's contents. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(topic).append(" from ").append(source);
        for (a_2 log : logs) {
            text.append(' ').append(log.contents);
        }
        return text.toString();
    }
}
