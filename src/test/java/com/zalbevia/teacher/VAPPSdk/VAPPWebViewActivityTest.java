package com.zalbevia.teacher.VAPPSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class VAPPWebViewActivityTest extends AppTestCase {

    @Test
    public void startOpensPageWithUrlLoaded() {
        login();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VAPPWebViewActivity.Start(caller, "http://127.0.0.1/vapp/quiz/index.html?unit=3");
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ActivityController<VAPPWebViewActivity> controller =
                Robolectric.buildActivity(VAPPWebViewActivity.class, started).setup();
        try {
            WebView web = first(controller.get().findViewById(R.id.vapp_page_webview), WebView.class);
            Uri loaded = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
            assertEquals("/vapp/quiz/index.html", loaded.getPath());
            assertEquals("3", loaded.getQueryParameter("unit"));
            assertEquals("tok-7", loaded.getQueryParameter("token"));
        } finally {
            controller.pause().stop().destroy();
        }
        assertTrue(controller.get().isDestroyed());
    }

    /** A page that opens ttlx://teacher/login signs the teacher out and brings up the SMS login. */
    @Test
    public void pageOpeningTheLoginLinkOpensLogin() throws Exception {
        login();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VAPPWebViewActivity.Start(caller, "http://127.0.0.1/vapp/quiz/index.html");
        VAPPWebViewActivity page = start(VAPPWebViewActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());
        WebView web = first(page.findViewById(R.id.vapp_page_webview), WebView.class);

        Object stack = Shadows.shadowOf(web).getJavascriptInterface("ttlx_global_stack");
        Method open = stack.getClass().getMethod("open", String.class);
        open.setAccessible(true);
        open.invoke(stack, "{\"url\":\"ttlx://teacher/login\",\"__signature\":\"s1\"}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginSmsCodeActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(TeacherManager.getInstance(app).getToken());
    }
}
