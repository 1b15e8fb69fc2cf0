/*
 * Hosts a web page in an in-app browser view, opened through start() with a URL and a title in the
 * intent. onCreate reads those extras plus an optional JSON share payload, wires the header
 * buttons and loads the URL after WebViewUtils rewrites it. The page client shows the header close
 * button only while the view has back history, checking again on each resource load and when a
 * page finishes, and sends tel: links to the dialer. The back key walks the web history before
 * leaving the activity. Results for request code 1001 come back through onActivityResult, which
 * hands the picked or captured image URI to the pending upload callback for the platform level and
 * then clears it.
 */
package com.zalbevia.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ShareInfoResponse;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.WebViewUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LexueWebViewActivity extends BaseActivity {
  static final String TAG = LexueWebViewActivity.class.getSimpleName();

  WebView webView;
  ProgressBar progressBar;
  /**
   * Single-URI upload callback, answered only below Lollipop and set to null after one answer.
   */
  ValueCallback<Uri> uploadCallback;
  /**
   * Array upload callback, answered on Lollipop and above and set to null after one answer.
   */
  ValueCallback<Uri[]> uploadCallbackLollipop;
  /**
   * Used as the upload result when the picker returns OK with no data intent.
   */
  String cameraPhotoPath;
  String title;
  private String webUrl;
  ShareInfoResponse shareInfo;

  /**
   * The extra keys must match the ones onCreate reads.
   */
  public static void start(Context context, String webUrl, String title) {
    Intent intent = new Intent(context, LexueWebViewActivity.class);
    intent.putExtra("INTENT_WEB_URL", webUrl);
    intent.putExtra("INTENT_TITLE", title);
    context.startActivity(intent);
  }


  @Override
  @SuppressLint("SetJavaScriptEnabled")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A window feature has to be requested before setContentView, or Android throws.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    setContentView(R.layout.activity_orgweb);

    Intent intent = getIntent();
    webUrl = intent.getStringExtra("INTENT_WEB_URL");
    title = intent.getStringExtra("INTENT_TITLE");
    String shareJson = intent.getStringExtra("INTENT_SHARE");

    shareInfo = StorageUtils.fromJson(shareJson, ShareInfoResponse.class);

    addBackBtn();
    addBackBtn().setOnClickListener(new BackNavListener(this));

    // The share button is added only when the share JSON parses to an object.
    if (shareInfo != null) {
      getRightBtn().setImageResource(R.drawable.btn_share_black);
      getRightBtn().setOnClickListener(new ShareDialogListener(this));
    }

    progressBar = (ProgressBar) findViewById(R.id.activity_weborg_webview_progressbar);
    webView = (WebView) findViewById(R.id.activity_weborg_webview);
    webView.setWebViewClient(new PageWebViewClient());

    webView.setWebChromeClient(new FileChooserChromeClient(this));
    WebViewUtils.setupWebView(webView);

    webView.requestFocusFromTouch();
    // The bar stays visible until onPageFinished hides it.
    progressBar.setVisibility(View.VISIBLE);
    webView.loadUrl(WebViewUtils.buildUrl(this, webUrl));

    // The close button starts hidden, and PageWebViewClient toggles it as history builds up.
    initCloseButton();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed while web history exists; otherwise the activity gets the default
    // back handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public View initCloseButton() {
    final View mNavCloseBtn = findViewById(R.id.header_close_btn);
    mNavCloseBtn.setOnClickListener(new CloseActivityListener(this));
    mNavCloseBtn.setVisibility(View.GONE);
    return mNavCloseBtn;
  }

  public void showCloseButton() {
    findViewById(R.id.header_close_btn).setVisibility(View.VISIBLE);
  }

  public void hideCloseButton() {
    findViewById(R.id.header_close_btn).setVisibility(View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    webView.destroy();
  }

  public class PageWebViewClient extends WebViewClient {
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
      // This runs for every resource, so the close button follows the history even before the page
      // finishes.
      if (webView.canGoBack()) {
        showCloseButton();
      } else {
        hideCloseButton();
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true stops the view from loading tel: itself; false lets it load every other URL
      // normally.
      if (url.startsWith("tel:")) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        startActivity(intent);
        return true;
      } else {
        return false;
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (webView.canGoBack()) {
        showCloseButton();
      } else {
        hideCloseButton();
      }
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // results stays null on a cancel, a non-OK result or another request code, and that null is
    // still delivered so the page learns that no file was chosen.
    Uri[] results = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (resultCode == RESULT_OK && requestCode == 1001) {
        if (uploadCallbackLollipop == null) {
          return;
        }
        if (data == null) {
          // No data returned: use the captured photo, if any
          if (cameraPhotoPath != null) {
            // Example: an OK result with no data intent and a saved camera path gives a
            // one-element array holding that path.
            results = new Uri[]{Uri.parse(cameraPhotoPath)};
          }
        } else {
          String dataString = data.getDataString();
          if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
          }
        }
      }
      if (uploadCallbackLollipop != null) {
        uploadCallbackLollipop.onReceiveValue(results);
        uploadCallbackLollipop = null;
      }
    } else {
      // Below Lollipop, other request codes are ignored; a non-OK result or null data delivers
      // null.
      if (requestCode == 1001) {
        if (uploadCallback == null) return;
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        uploadCallback.onReceiveValue(result);
        uploadCallback = null;
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Builds the name "img_" plus a yyyyMMdd_HHmmss stamp plus "_". createTempFile appends its own
   * generated part and ".jpg", and the file goes in the public Pictures directory. Throws
   * IOException when the file cannot be created there.
   */
  final File createImageFile() throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "img_" + timeStamp + "_";
    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    return File.createTempFile(imageFileName, ".jpg", storageDir);
  }

}
