// Stand-in for X5's SslErrorHandler (not served by any registry): goes on with or cancels a load that has a certificate problem.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
