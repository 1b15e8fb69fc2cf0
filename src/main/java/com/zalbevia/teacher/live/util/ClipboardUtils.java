/*
 * Puts the given text on the system clipboard as a plain-text clip labelled "text", using the
 * application context from the utilcode library's Utils.
 */
package com.zalbevia.teacher.live.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ClipboardUtils
{
  public static void copyToClipboard(CharSequence text)
  {
    ((ClipboardManager) Utils.getApp().getSystemService(
        Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(
        "text", text));
  }
}
