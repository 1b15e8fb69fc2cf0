/*
 * Hosts one VAPP page full screen. Start packs the URL and optional parameters into an intent.
 * onCreate unpacks them and has the VAPPWebView load the page, and the resume, pause, back and
 * destroy calls are then forwarded to that view. The activity finishes when the view reports
 * onVAppClose.
 */
package com.zalbevia.teacher.VAPPSdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.StorageUtils;

/**
 * Hosts one VAPP page full screen. The page's close ends the screen; back asks the page's exit
 * question first.
 */
public class VAPPWebViewActivity extends BaseActivity implements VAPPWebView.VAPPWebViewListener {

    static final String INTENT_URL = "INTENT_URL";
    static final String INTENT_PARAMS = "INTENT_PARAMS";

    VAPPWebView vappWebView;

    public static void Start(Context context, String url) {
        Start(context, url, null);
    }

    public static void Start(Context context, String url, VAppParams params) {
        Intent intent = new Intent(context, VAPPWebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        if (params != null) {
            // Parameters travel as a JSON string extra; with null params the extra is left out.
            intent.putExtra(INTENT_PARAMS, StorageUtils.toJson(params));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vapp_page);
        vappWebView = (VAPPWebView) findViewById(R.id.vapp_page_webview);
        vappWebView.setVappWebViewListener(this);
        String url = getIntent().getStringExtra(INTENT_URL);
        // INTENT_PARAMS is read back from the same JSON form that Start wrote.
        VAppParams params = StorageUtils.fromJson(getIntent().getStringExtra(INTENT_PARAMS), VAppParams.class);
        vappWebView.startLoadUrl(url, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        vappWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vappWebView.onPause();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the web view decides and
        // reports onVAppClose when the page may close.
        vappWebView.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy runs.
        vappWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onVAppClose() {
        finish();
    }
}
