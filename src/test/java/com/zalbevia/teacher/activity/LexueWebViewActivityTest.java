package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class LexueWebViewActivityTest extends AppTestCase {

    /** A web link opens the page viewer, which loads the link's url with the teacher's token. */
    @Test
    public void webLinkLoadsItsUrlWithTheToken() throws Exception {
        login();
        // The page url carries its own query, so the test can check that the token is added beside
        // part=2 rather than replacing it.
        String page = "http://127.0.0.1:1/help/faq.html?part=2";
        Robolectric.buildActivity(GlobalNavigationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ttlx_teacher://web?title=" + Uri.encode("常见问题") + "&url=" + Uri.encode(page)))).setup();
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity viewer = next();
        assertTrue(viewer instanceof LexueWebViewActivity);

        // Parsing the loaded url lets the path and each query parameter be checked separately,
        // whatever their order.
        Uri loaded = Uri.parse(Shadows.shadowOf(webView(viewer.findViewById(R.id.activity_weborg_webview))).getLastLoadedUrl());
        assertEquals("/help/faq.html", loaded.getPath());
        assertEquals("2", loaded.getQueryParameter("part"));
        assertEquals("tok-7", loaded.getQueryParameter("token"));
        shot(screen(viewer), "web_page");
    }

    /** The platform WebView that the X5 view hands on to. */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // Depth-first search. The loop runs only when the view is a ViewGroup, and the first
        // WebView found in child order is returned; the result is null when the subtree holds
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
