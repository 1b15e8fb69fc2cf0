/*
 * Shows a web page in a WebView, loading a URL handed in through the launching Intent. start
 * stores the URL as an extra, and onCreate reads it back and calls initViews, which puts up the
 * loading view and then loads the page. The nested client hides that view once the page finishes,
 * and onDestroy releases the WebView.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalbevia.teacher.R;
import com.zalbevia.util.WebViewUtils;

public class StudentMedalActivity extends BaseActivity {

    private static final String PROFILE_WEB_URL = "PROFILE_WEB_URL";
    private String profileWebUrl;
    private WebView webView;
    private View loadingView;
    private View hintView;
    private ImageView backButton;

    /**
     * The URL travels as a string extra under the PROFILE_WEB_URL key, which onCreate reads back
     * into profileWebUrl.
     */
    public static void start(Context context, String profileWebUrl) {
        Intent intent = new Intent(context, StudentMedalActivity.class);
        intent.putExtra(PROFILE_WEB_URL, profileWebUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_medal);

        profileWebUrl = getIntent().getStringExtra(PROFILE_WEB_URL);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy. webView is always set here, because
        // onCreate reaches initViews unconditionally.
        webView.destroy();
    }

    private void initViews() {
        loadingView = findViewById(R.id.loadingview);
        hintView = findViewById(R.id.hintview);

        webView = (WebView) findViewById(R.id.student_medal_web_view);
        backButton = (ImageView) findViewById(R.id.student_medal_back);
        backButton.setOnClickListener(new StudentMedalCloseClickListener(this));

        // The loading view goes up before the request starts, so MedalWebViewClient.onPageFinished
        // has something to hide.
        showLoading(null);

        loadWebPage();
    }

    private void loadWebPage() {
        // The client is attached before loadUrl so that the first page's onPageFinished already
        // reaches it.
        webView.setWebViewClient(new MedalWebViewClient());
        WebViewUtils.setupWebView(webView);
        webView.requestFocusFromTouch();
        webView.loadUrl(WebViewUtils.buildUrl(this, profileWebUrl));
    }

    public class MedalWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }

    }
}
