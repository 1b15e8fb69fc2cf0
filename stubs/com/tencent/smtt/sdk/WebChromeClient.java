// Stand-in for X5's WebChromeClient (not served by any registry): progress, title, console, dialogs and file choosing, handed on from android.webkit.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** True when the app has handled the console line. */
    public boolean onConsoleMessage(ConsoleMessage message) {
        return false;
    }

    /** True when the app shows the alert itself and answers result. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /** Old-style file chooser; Android's WebView no longer asks for it. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    /** True when the app chooses the files and answers filePathCallback. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }
}
