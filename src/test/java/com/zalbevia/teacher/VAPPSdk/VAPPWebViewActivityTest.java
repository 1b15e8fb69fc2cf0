package com.zalbevia.teacher.VAPPSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VAPPWebViewActivityTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startOpensPageWithUrlLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "token-7";
        TeacherManager.getInstance(app).onLogin(login);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VAPPWebViewActivity.Start(caller, "http://127.0.0.1/vapp/quiz/index.html?unit=3");
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ActivityController<VAPPWebViewActivity> controller =
                Robolectric.buildActivity(VAPPWebViewActivity.class, started).setup();
        try {
            WebView web = findWebView(controller.get().findViewById(R.id.vapp_page_webview));
            Uri loaded = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
            assertEquals("/vapp/quiz/index.html", loaded.getPath());
            assertEquals("3", loaded.getQueryParameter("unit"));
            assertEquals("token-7", loaded.getQueryParameter("token"));
        } finally {
            controller.pause().stop().destroy();
        }
        assertTrue(controller.get().isDestroyed());
    }
}
