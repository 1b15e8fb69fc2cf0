// Stand-in for MPAndroidChart's ComponentBase (not served by any registry): a chart part that can be switched off, with its text size and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    boolean enabled = true;
    float textSizeDp = 10f;
    int textColor = Color.BLACK;

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /** In dp. */
    public void setTextSize(float dp) {
        textSizeDp = dp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public int getTextColor() {
        return textColor;
    }
}
