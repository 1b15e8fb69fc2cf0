// Stand-in for X5's ConsoleMessage (not served by any registry): a line of the page's console.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();
}
