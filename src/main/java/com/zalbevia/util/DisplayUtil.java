package com.zalbevia.util;

import android.content.Context;

/**
 * DisplayUtils under the name its caller uses here.
 */
public class DisplayUtil extends DisplayUtils {

    public static int dip2px(Context context, int dp) {
        return dipToPx(context, dp);
    }
}
