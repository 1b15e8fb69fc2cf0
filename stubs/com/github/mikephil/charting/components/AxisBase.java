// Stand-in for MPAndroidChart's AxisBase (not served by any registry): grid lines, axis line, labels, range and label formatter of one axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    float granularity = 1f;
    Float minimum;
    ValueFormatter formatter = new ValueFormatter();

    public void setDrawGridLines(boolean value) {
        drawGridLines = value;
    }

    public void setDrawAxisLine(boolean value) {
        drawAxisLine = value;
    }

    public void setDrawLabels(boolean value) {
        drawLabels = value;
    }

    /**
     * The library's setGranularity also switches granularity on; here granularity is always in use
     * and defaults to 1.
     */
    public void setGranularity(float value) {
        granularity = value;
    }

    public void setAxisMinimum(float value) {
        minimum = value;
    }

    public void setValueFormatter(ValueFormatter value) {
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

    public ValueFormatter getValueFormatter() {
        return formatter;
    }
}
