/*
 * Tests the web page screen and the JavaScript bridges it registers on its WebView. Start builds
 * the intent from a caller activity, and the screen loads the URL with the teacher's token added
 * as a query parameter. The bridges are called by reflection the way page script would call them,
 * and each answer is read back from the last JavaScript the WebView evaluated. The checks cover
 * three cases: only a page still on the host the app opened receives the token, the login link
 * signs the teacher out, and uploads are limited to the app's cache folder.
 */
package com.zalbevia.teacher.VAPPSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Teacher;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class VAPPWebViewActivityTest extends AppTestCase {

    @Test
    public void startOpensPageWithUrlLoaded() {
        login();

        // A bare Activity serves as the caller, so the intent that Start sends is recorded on its
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VAPPWebViewActivity.Start(caller, "http://127.0.0.1/vapp/quiz/index.html?unit=3");
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ActivityController<VAPPWebViewActivity> controller =
                Robolectric.buildActivity(VAPPWebViewActivity.class, started).setup();
        try {
            WebView web = first(controller.get().findViewById(R.id.vapp_page_webview), WebView.class);
            // getLastLoadedUrl is the address passed to loadUrl. The existing unit parameter must
            // survive next to the added token.
            Uri loaded = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
            assertEquals("/vapp/quiz/index.html", loaded.getPath());
            assertEquals("3", loaded.getQueryParameter("unit"));
            assertEquals("tok-7", loaded.getQueryParameter("token"));
        } finally {
            // The activity is torn down in finally, so it is destroyed even when an assertion
            // fails.
            controller.pause().stop().destroy();
        }
        assertTrue(controller.get().isDestroyed());
    }

    /** A page that opens ttlx://teacher/login signs the teacher out and brings up the SMS login. */
    @Test
    public void pageOpeningTheLoginLinkOpensLogin() throws Exception {
        login();
        WebView web = openPage();

        // The __signature value identifies the request, and the bridge echoes it back in its
        // answer.
        call(web, "ttlx_global_stack", "open", "{\"url\":\"ttlx://teacher/login\",\"__signature\":\"s1\"}");

        assertEquals(LoginSmsCodeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A null token after the call shows the sign-out happened.
        assertNull(TeacherManager.getInstance(app).getToken());
    }

    /** The page that the app opened gets the teacher's token; a page navigated to on another host does not. */
    @Test
    public void onlyThePageOpenedGetsTheToken() throws Exception {
        login();
        // As the 我的 tab stored it at an earlier start.
        TeacherInfoResponse info = new TeacherInfoResponse();
        info.teacher = new Teacher();
        info.teacher.name = "王老师";
        TeacherManager.getInstance(app).setTeacherInfo(info);
        WebView web = openPage();
        String get = "{\"type\":\"Teacher\",\"__signature\":\"s1\"}";

        call(web, "ttlx_global_user", "get", get);
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript(), Shadows.shadowOf(web).getLastEvaluatedJavascript().contains("tok-7"));
        // Opening a page on the same host starts a new web screen.
        call(web, "ttlx_global_stack", "open", "{\"url\":\"http://127.0.0.1/vapp/quiz/unit2.html\",\"__signature\":\"s2\"}");
        assertEquals(VAPPWebViewActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A link in the page leads to another site.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, "http://ads.example.net/page.html", null);
        call(web, "ttlx_global_user", "get", get);
        String answer = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("ttlx::response") && answer.contains("s1"));
        assertFalse(answer, answer.contains("tok-7"));
        // Nor does it open a screen, whose address would carry the token.
        call(web, "ttlx_global_stack", "open", "{\"url\":\"http://ads.example.net/next.html\",\"__signature\":\"s3\"}");
        // Null means no activity was started at all.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** A page may upload what the app wrote for it in the cache folder, and no other file of the app. */
    @Test
    public void pageUploadsOnlyFromTheCacheFolder() throws Exception {
        login();
        // These are the stubbed backend replies for the filename and authority endpoints that an
        // upload uses.
        answer("teacher/oss/filename/encode", "{\"fileName\":\"vapp/7/r1.mp3\",\"bucketName\":\"school-hw\"}");
        answer("teacher/oss/authority", "{\"token\":\"OSS key7:c2lnbmVk\"}");
        WebView web = openPage();
        File recording = new File(GlobalSettings.getCacheDir() + "vapp/record/r1.mp3");
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), new byte[] {1, 2, 3});

        // This path starts with the cache folder but climbs out of it with .. segments to
        // shared_prefs. A check on the raw string's prefix would pass it, and the test expects
        // uploadFileFail instead.
        call(web, "ttlx_app_file", "upload", "{\"localFilePath\":\"file://" + GlobalSettings.getCacheDir() + "vapp/record/../../../../shared_prefs/x.xml\",\"__signature\":\"s2\"}");
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript(), Shadows.shadowOf(web).getLastEvaluatedJavascript().contains("ttlx::uploadFileFail"));

        call(web, "ttlx_app_file", "upload", "{\"localFilePath\":\"file://" + recording + "\",\"__signature\":\"s3\"}");
        // The upload finishes off the main thread, so the test polls until the completion event
        // has been evaluated.
        await(() -> Shadows.shadowOf(web).getLastEvaluatedJavascript().contains("ttlx::uploadFileComplete"));
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript(), Shadows.shadowOf(web).getLastEvaluatedJavascript().contains("ttlx::uploadFileComplete"));
        // Exactly one upload reached the OSS stub, which shows the refused path was never sent.
        assertEquals(1, oss.uploads().size());
    }

    private WebView openPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VAPPWebViewActivity.Start(caller, "http://127.0.0.1/vapp/quiz/index.html");
        VAPPWebViewActivity page = start(VAPPWebViewActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());
        WebView web = first(page.findViewById(R.id.vapp_page_webview), WebView.class);
        // The engine starts loading the page that the app asked for.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, Shadows.shadowOf(web).getLastLoadedUrl(), null);
        return web;
    }

    /**
     * Looks up the object registered under the bridge name and invokes its single-String method
     * the way page script would. setAccessible lets invoke succeed even when that object's class
     * is not public. The main looper is idled afterwards, so the answer the bridge posts back is
     * evaluated before the caller asserts.
     */
    private static void call(WebView web, String bridge, String name, String request) throws Exception {
        Object target = Shadows.shadowOf(web).getJavascriptInterface(bridge);
        Method method = target.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        method.invoke(target, request);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
