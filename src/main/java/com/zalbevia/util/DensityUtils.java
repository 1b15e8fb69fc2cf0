package com.zalbevia.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to px without rounding, for radii and other fractional sizes.
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
