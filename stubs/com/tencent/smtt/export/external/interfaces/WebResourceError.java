// Stand-in for X5's WebResourceError (not served by any registry): why a load failed.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
