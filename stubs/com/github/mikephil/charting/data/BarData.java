// Stand-in for MPAndroidChart's BarData (not served by any registry): the data sets of a bar chart with bar width and value text size.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> sets;
    private float barWidth = 0.85f, valueTextSizeDp = 10f;
    private float xMin, xMax, yMin, yMax;

    public BarData(BarDataSet... dataSets) {
        sets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        // An index outside the sets throws here, unlike MPAndroidChart, which gives null.
        return sets.get(index);
    }

    /** Works the ranges out again. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (BarDataSet set : sets) {
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
    }

    /** In x units. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** In dp. */
    public void setValueTextSize(float dp) {
        // The size is only stored here, while MPAndroidChart passes it on to every data set.
        valueTextSizeDp = dp;
    }

    public List<BarDataSet> getDataSets() {
        return sets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public float getValueTextSize() {
        return valueTextSizeDp;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
