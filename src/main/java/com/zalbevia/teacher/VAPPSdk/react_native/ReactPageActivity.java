/*
 * Hosts the React Native screen that renders the JavaScript component registered as "RnTest".
 * Callers launch it through Start, which puts the opening parameters into the intent as a JSON
 * string. While visible, it keeps the screen on and reports page start and end to the analytics
 * and push SDKs; on destroy it tears down the shared React host.
 */
package com.zalbevia.teacher.VAPPSdk.react_native;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactApplication;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.util.StorageUtils;
import com.umeng.analytics.MobclickAgent;

public class ReactPageActivity extends ReactActivity {
    public static final String INTENT_OPEN_PARAMS = "INTENT_OPEN_PARAMS";

    /**
     * Serializes the parameters to JSON. The String overload below takes that same JSON and
     * forwards it unchanged.
     */
    public static void Start(Context context, VAppParams openParams) {
        Intent intent = new Intent(context, ReactPageActivity.class);
        intent.putExtra(INTENT_OPEN_PARAMS, StorageUtils.toJson(openParams));
        context.startActivity(intent);
    }

    public static void Start(Context context, String openParams) {
        Intent intent = new Intent(context, ReactPageActivity.class);
        intent.putExtra(INTENT_OPEN_PARAMS, openParams);
        context.startActivity(intent);
    }

    @Override
    protected String getMainComponentName() {
        return "RnTest";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display from sleeping while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        // Uses the simple class name as the page name, the same one onResume uses, so start and
        // end events pair up.
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cast requires the Application to implement ReactApplication. Clearing the host drops
        // its React instance, so the next opening builds a new one.
        ReactApplication application = (ReactApplication) getApplication();
        application.getReactNativeHost().clear();
    }
}
