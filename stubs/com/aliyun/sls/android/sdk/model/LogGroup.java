// Stand-in for the old Aliyun SLS SDK's LogGroup (not served by any registry): logs with one topic and source.
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    final String topic, source;
    final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    /** The group as text: topic, source and each log's contents. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(topic).append(" from ").append(source);
        for (Log log : logs) {
            text.append(' ').append(log.contents);
        }
        return text.toString();
    }
}
