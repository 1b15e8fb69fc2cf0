// Stand-in for the old Aliyun SLS SDK's PostLogRequest under its shrunk name (not served by any registry): a log group for a project's log store.
package com.aliyun.sls.android.sdk.c;

public class b_2 {
    public final String project, logStore;
    public final com.aliyun.sls.android.sdk.b.b_2 logGroup;

    public b_2(String project, String logStore, com.aliyun.sls.android.sdk.b.b_2 logGroup) {
        this.project = project;
        this.logStore = logStore;
        this.logGroup = logGroup;
    }
}
