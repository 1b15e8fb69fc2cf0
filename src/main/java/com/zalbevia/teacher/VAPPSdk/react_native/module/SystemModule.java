/*
 * Exposes a React Native module, named by getName, whose one method buzzes the device for 60 ms
 * and then answers the JavaScript callback with a new BaseVappResponse. The params string is not
 * read.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;

public class SystemModule extends BaseRNModule {

    public SystemModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ttlx_global_system";
    }

    @ReactMethod
    public void vibrate(String params, Callback callback) {
        // Android O (API 26) added VibrationEffect, and older releases only have the millisecond
        // overload, so both branches give the same 60 ms buzz at default strength.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Vibrator vibrator = (Vibrator) getCurrentActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(60);
        } else {
            Vibrator vibrator = (Vibrator) getCurrentActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE));
        }

        this.invokeCallback(callback, new BaseVappResponse());
    }
}
