/*
 * Exposes to React Native, as "ttlx_app_entity", page-level calls for a React page. These read the
 * JSON open parameters from the current activity's intent, close the page with optional follow-up
 * actions, return a fixed user-agent string and acknowledge readiness. Replies go only through
 * callbacks; close also posts a bus event and may relaunch the tab screen.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.react_native.ReactPageActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParamsResponse;
import com.zalbevia.teacher.VAPPSdk.vo.request.CloseVAppRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.UserAgentResponse;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.StorageUtils;

import java.util.Map;

/**
 * 业务属性
 */
public class EntityModule extends BaseRNModule {

    public EntityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ttlx_app_entity";
    }


    @ReactMethod
    public void getOpenParams(String request, Callback callback) {
        // The params come from the JSON in the "INTENT_OPEN_PARAMS" extra; whatever fromJson
        // returns, including null, is wrapped and returned.
        VAppParams params = StorageUtils.fromJson(getCurrentActivity().getIntent().getStringExtra("INTENT_OPEN_PARAMS"), VAppParams.class);
        invokeCallback(callback, new VAppParamsResponse(params));
    }

    @ReactMethod
    public void close(final String request, final Callback callback) {
        // Runs on the UI thread because it finishes an activity and may start another.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Refuses to close anything that is not a React page activity.
                if (getCurrentActivity() == null || !(getCurrentActivity() instanceof ReactPageActivity)) {
                    invokeCallback(callback, new BaseVappResponse(-1, "当前页面不是RN"));
                    return;
                }

                CloseVAppRequest closeVAppRequest = StorageUtils.fromJson(request, CloseVAppRequest.class);
                // Only eventType 1 with a "class_hw_id" entry posts an IntegerEvent; the value
                // goes through Integer.parseInt, e.g. "42" posts 42.
                if (closeVAppRequest != null && closeVAppRequest.extraEvent != null && closeVAppRequest.extraEvent.eventType == 1) {
                    if (null != closeVAppRequest.extraEvent.eventDetail && closeVAppRequest.extraEvent.eventDetail.containsKey("class_hw_id")) {
                        Map<String, String> eventMap = closeVAppRequest.extraEvent.eventDetail;
                        EventBusManager.getInstance().post(new EventMessages.IntegerEvent(Integer.parseInt(eventMap.get("class_hw_id"))));
                    }
                }

                // The callback fires before finish so the JS side still receives it.
                invokeCallback(callback, new BaseVappResponse());

                getCurrentActivity().finish();
                // With routePage "page_tab", the tab activity is started with clear-top after this
                // page finishes.
                if (closeVAppRequest != null && "page_tab".equals(closeVAppRequest.routePage)) {
                    TabActivity.startClearTop(getReactApplicationContext());
                }
            }
        });
    }

    @ReactMethod
    public void getUserAgent(String request, Callback callback) {
        if ("prod".equals("prod")) {
        }
        // Always returns "clientType/ttlx_Teacher/ env/prod version/5.2.0", whatever the request.
        invokeCallback(callback, new UserAgentResponse("clientType/ttlx_Teacher/ env/" + "prod" + " version/" + "5.2.0"));
    }

    @ReactMethod
    public void ready(String request, Callback callback) {
        // Acknowledges readiness with a default success response and no other effect.
        invokeCallback(callback, new BaseVappResponse());
    }
}
