package com.zalbevia.teacher.VAPPSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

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
}
