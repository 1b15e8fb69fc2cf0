/*
 * Lets JavaScript ask for the user through the React Native method get. The JSON params are parsed
 * into a UserInfoRequest, and only the type "Teacher" is served, from TeacherManager's teacher
 * info with the current token attached. Each path ends in one callback: a 400 response for a
 * missing or other type, or a UserInfoResponse.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.vo.request.UserInfoRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.UserInfoResponse;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

public class UserModule extends BaseRNModule {

    public UserModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ttlx_global_user";
    }

    @ReactMethod
    public void get(String params, Callback callback) {
        UserInfoRequest request = StorageUtils.fromJson(params, UserInfoRequest.class);
        // When parsing gives null there is no signature to echo, so null is passed back with the
        // 400.
        if (request == null || StringUtils.isEmpty(request.type)) {
            this.invokeCallback(callback, new BaseVappResponse(request == null ? null : request.__signature, 400, "type can't be null"));
            return;
        }
        if ("Teacher".equals(request.type)) {
            TeacherInfoResponse response = TeacherManager.getInstance(getCurrentActivity()).getTeacherInfo();
            if (response != null) {
                // The token is fetched separately from the manager and set on the teacher object
                // before it is wrapped.
                response.teacher.token = TeacherManager.getInstance(getCurrentActivity()).getToken();
                UserInfoResponse userResponse = new UserInfoResponse();
                userResponse.teacher = response.teacher;
                this.invokeCallback(callback, userResponse);
                return;
            }
            // With no teacher info, an empty UserInfoResponse that carries the request's signature
            // is sent instead of an error.
            UserInfoResponse userResponse = new UserInfoResponse();
            userResponse.__signature = request.__signature;
            this.invokeCallback(callback, userResponse);
        } else {
            this.invokeCallback(callback, new BaseVappResponse(request.__signature, 400, "type is not Teacher"));
        }

    }
}
