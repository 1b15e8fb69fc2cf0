// Stand-in for X5's SslError (not served by any registry): a certificate problem of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    String getUrl();
}
