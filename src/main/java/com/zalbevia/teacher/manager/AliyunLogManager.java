/*
 * Sends app launch and close events to a log service through the SLS Android SDK, using a lazily
 * created singleton. init must run first: it sets the context, a random trace id shared by the
 * events of that init, the uploader and the client configuration. Each action passes through
 * dispatchAction. While tagResponse is null, queueAction requests the tag and hands the action to
 * AliyunLogTagCallback. Otherwise sendNow builds a LogGroup holding one Log of device, user, trace
 * and time fields, then requests a token and hands the group to AliyunLogTokenListener.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.blankj.utilcode.util.DeviceUtils;
import com.zalbevia.teacher.response.AliyunLogTagResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class AliyunLogManager {

    /**
     * One event. actionId and actionName go into the log contents, and actionName also names the
     * LogGroup. As an inner class, it needs an enclosing manager instance.
     */
    public class LogAction {
        public int actionId;
        public String actionName;

        public LogAction(int actionId, String actionName) {
            this.actionId = actionId;
            this.actionName = actionName;
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AliyunLogManager instance;


    Context context;

    ClientConfiguration slsClient;

    /**
     * Regenerated on every init call, and written into each log so the events of one run can be
     * grouped.
     */
    private String traceId;

    private AccountApiClient logUploader;

    /**
     * Not assigned in this class. While it is null, every action requests the tag first, and
     * buildLogParams writes an empty tag.
     */
    AliyunLogTagResponse tagResponse;

    private AliyunLogManager() {

    }


    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from building two instances.
     */
    public static AliyunLogManager getInstance() {
        if (instance == null) {
            synchronized (AliyunLogManager.class) {
                if (instance == null) {
                    instance = new AliyunLogManager();
                }
            }
        }
        return instance;
    }


    public void init(Context context) {
        this.context = context;

        this.traceId = UUID.randomUUID().toString();

        this.logUploader = new AccountApiClient(context);


        // log client configuration
        slsClient = new ClientConfiguration();
        // Both timeouts are 15 000 ms. The client allows at most 5 concurrent requests and 2
        // retries on error.
        slsClient.setConnectionTimeout(15 * 1000);
        slsClient.setSocketTimeout(15 * 1000);
        slsClient.setMaxConcurrentRequest(5);
        slsClient.setMaxErrorRetry(2);
        slsClient.setCachable(false);
        slsClient.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
    }



    public void sendLaunch() {

        dispatchAction(new LogAction(1, "launch"));

    }

    public void sendClose() {

        dispatchAction(new LogAction(2, "close"));

    }

    // without a tag yet, the tag is fetched before the action is sent
    private void dispatchAction(LogAction action) {

        if (tagResponse == null) {
            queueAction(action);
        } else {
            sendNow(action);
        }

    }


    /**
     * Needs init to have run, because it uses logUploader. The log is built before the token is
     * requested, so actionTime records when the action was sent, not when the token returns.
     */
    final void sendNow(LogAction action) {

        LogGroup logGroup = new LogGroup(action.actionName, "no ip");

        Log params = buildLogParams(action);
        logGroup.PutLog(params);

        logUploader.loadAliyunLogToken(new AliyunLogTokenListener(this, logGroup, action));

    }


    private Log buildLogParams(LogAction action) {
        Log params = new Log();
        params.PutContent("devicePlatform", "android");
        params.PutContent("appVersion", "5.2.0");
        params.PutContent("appType", "2");
        params.PutContent("deviceModel", DeviceUtils.getModel());
        params.PutContent("deviceId", DeviceUtils.getAndroidID());
        // Log contents are strings, so numbers are converted by concatenating them with "".
        params.PutContent("actionId", action.actionId + "");
        params.PutContent("actionName", action.actionName);

        // userId falls back to "0" when no teacher info is cached. Otherwise it is the teacher's
        // id, read through a second call.
        if (TeacherManager.getCachedInstance().getTeacherInfo() == null) {
            params.PutContent("userId", "0");
        } else {
            params.PutContent("userId", TeacherManager.getCachedInstance().getTeacherInfo().teacher.id + "");
        }
        params.PutContent("traceId", traceId);
        params.PutContent("actionTime", currentTimeString());

        // A null tagResponse writes an empty tag rather than leaving the key out, so every log
        // carries the same eleven keys.
        if (tagResponse != null) {
            params.PutContent("tag", tagResponse.tag);
        } else {
            params.PutContent("tag", "");
        }

        return params;
    }

    /**
     * Formats the device's local time as yyyy-MM-dd HH:mm:ss. A new formatter is made per call, so
     * no formatter instance is shared between threads.
     */
    private String currentTimeString() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = new Date(System.currentTimeMillis());

        return simpleDateFormat.format(date);

    }

    /**
     * Sends nothing itself. It requests the tag and passes the action, together with this manager,
     * to AliyunLogTagCallback.
     */
    private void queueAction(LogAction action) {
        logUploader.loadAliyunLogTag(new AliyunLogTagCallback(this, action));
    }
}
