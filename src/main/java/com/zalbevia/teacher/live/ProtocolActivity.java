package com.zalbevia.teacher.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.WebViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LiveCertInitResponse;

import java.net.URLEncoder;
import java.util.List;

public class ProtocolActivity extends BaseActivity {

    public static final String TAG = ProtocolActivity.class.getSimpleName();

    private WebView webView;
    private View checkContainer;
    private ImageView checkImage;
    private Button nextButton;

    boolean agreed;
    String protocolUrl;
    LiveCertInitResponse certInitResponse;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProtocolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        addBackBtn();
        setTitle("认证");

        loadCertInit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, "schema: " + intent.getScheme());
        if(certInitResponse != null) {
            Log.d(TAG, "bizNo" + certInitResponse.bizNo);
        }

        // Confirmation is sent only when a cert init response is held and the new intent's scheme
        // contains ttlx_teacher. Any other new intent only produces the log lines above.
        if(certInitResponse != null && intent.getScheme() != null && intent.getScheme().contains("ttlx_teacher")) {

            showLoading(null);
            networkManager.confirmCert(certInitResponse.bizNo, new ConfirmCertCallback(this));

        }

    }

    final void loadCertInit() {

        showLoading(null);
        hideHintView();
        networkManager.loadCertAgreement(new AgreementCallback(this));

    }

    final void initViews() {

        checkContainer = findViewById(R.id.protocol_checkContainer);
        checkImage = (ImageView) findViewById(R.id.protocol_checkImg);
        checkContainer.setOnClickListener(new ProtocolCheckListener(this));

        nextButton = (Button) findViewById(R.id.enrollnotice_next_btn);
        // Starts unclickable; updateCheckState at the end of initViews then sets clickability and
        // selection from agreed.
        nextButton.setClickable(false);
        nextButton.setOnClickListener(new CertClickListener(this));

        initWebView();

        // Must run after checkImage and nextButton are assigned, since it dereferences both.
        updateCheckState();

    }

    private void initWebView() {

        webView = (WebView) findViewById(R.id.protocol_webview);
        webView.setWebViewClient(new ProtocolWebViewClient());
        WebViewUtils.setupWebView(webView);
        webView.requestFocusFromTouch();
        // The overlay shown by loadCertInit stays up until ProtocolWebViewClient.onPageFinished
        // hides it.
        webView.loadUrl(WebViewUtils.buildUrl(this, protocolUrl));

    }

    public class ProtocolWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false; //不拦截，在当前webview响应该url请求
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including links followed inside the WebView, because
            // shouldOverrideUrlLoading keeps navigation in this view.
            ProtocolActivity.this.hideLoading();
        }

    }

    /**
     * Updates the check image and the next button to match agreed; changing agreed alone leaves
     * the screen unchanged.
     */
    final void updateCheckState() {

        if (agreed) {
            checkImage.setImageResource(R.drawable.btn_protocol_s);
            nextButton.setClickable(true);
            nextButton.setSelected(true);
        } else {
            checkImage.setImageResource(R.drawable.btn_protocol_n);
            nextButton.setClickable(false);
            nextButton.setSelected(false);
        }

    }

    // Opens the given url inside Alipay to complete the certification
    void openAlipay(String url) {

        if(isAlipayInstalled()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            showText("请安装支付宝完成认证");
        }

    }

    private boolean isAlipayInstalled(){

        PackageManager packageManager = getPackageManager();
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(localIntent, PackageManager.GET_RESOLVED_FILTER);

        if(resolveInfos != null && resolveInfos.size() > 0){
            return true;
        } else {
            return false;
        }

    }

}
