// Stand-in for X5's QbSdk (not served by any registry): clears what Android's WebView stores.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

public final class QbSdk {
    private QbSdk() {
    }

    /** Clears web storage and form data; with includeCookies, cookies too. */
    public static void clearAllWebViewCache(Context context, boolean includeCookies) {
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase.getInstance(context).clearFormData();
        if (includeCookies) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
