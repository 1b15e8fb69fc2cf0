package com.zalbevia.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.TeacherManager;

/**
 * Settings shared by the app's web pages, and their URLs: a path is put under the web base, and
 * the app version, platform and login token are added unless the URL has them.
 */
public class WebViewUtils {

    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public static String buildUrl(Context context, String url) {
        if (url == null) return null;
        if (!url.contains("://")) {
            String base = GlobalSettings.getWebBaseUrl(context);
            url = base + (url.startsWith("/") ? url.substring(1) : url);
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        add(uri, builder, "appVersion", GlobalSettings.getAppVersionName(context));
        add(uri, builder, "platform", "teacher");
        add(uri, builder, "deviceVersion", String.valueOf(Build.VERSION.SDK_INT));
        TeacherManager teacher = TeacherManager.getCachedInstance();
        if (teacher != null) add(uri, builder, "token", teacher.getToken());
        return builder.build().toString();
    }

    private static void add(Uri uri, Uri.Builder builder, String key, String value) {
        if (value != null && uri.isHierarchical() && uri.getQueryParameter(key) == null) builder.appendQueryParameter(key, value);
    }
}
