// Stand-in for MPAndroidChart's AxisBase (not served by any registry): grid lines, axis line, labels, range and label formatter of one axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.d.d_2;

public class AxisBase extends ComponentBase {
    boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    float granularity = 1f;
    Float minimum;
    d_2 formatter = new d_2();

    /** setDrawGridLines. */
    public void a(boolean value) {
        drawGridLines = value;
    }

    /** setDrawAxisLine. */
    public void b(boolean value) {
        drawAxisLine = value;
    }

    /** setDrawLabels. */
    public void c(boolean value) {
        drawLabels = value;
    }

    /** setGranularity. */
    public void a(float value) {
        granularity = value;
    }

    /** setAxisMinimum. */
    public void b(float value) {
        minimum = value;
    }

    /** setValueFormatter. */
    public void a(d_2 value) {
        formatter = value;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public float getGranularity() {
        return granularity;
    }

    public Float getAxisMinimum() {
        return minimum;
    }

    public d_2 getValueFormatter() {
        return formatter;
    }
}
