package com.zalbevia.teacher;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zalbevia.teacher.VAPPSdk.react_native.CommonRNPackage;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.TeacherManager;

import java.util.Arrays;
import java.util.List;

/**
 * The Application. It sets up what the screens take for granted: blankj Utils, and the managers
 * that are read through getCachedInstance(). It also hosts React Native for ReactPageActivity.
 */
public class TeacherApp extends Application implements ReactApplication {

    private static TeacherApp instance;

    /**
     * Set to true by the update checks when the server has a newer version; ChangelogDetailCallback reads it.
     */
    public static boolean updateAvailable = false;

    private final ReactNativeHost reactNativeHost = new AppReactNativeHost(this);

    public static TeacherApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        TeacherManager.getInstance(this);
        ImageManager.getInstance(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    static class AppReactNativeHost extends ReactNativeHost {

        AppReactNativeHost(Application application) {
            super(application);
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new CommonRNPackage());
        }
    }
}
