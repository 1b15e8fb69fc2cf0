package com.zalbevia.util;

import android.content.Context;

/**
 * dp to px conversions; ViewUtils.dipToPx under the names its callers use here.
 */
public class DisplayUtils extends ViewUtils {

    public static int dp2px(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dipToPx(context, dp);
    }
}
