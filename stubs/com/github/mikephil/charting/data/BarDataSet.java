// Stand-in for MPAndroidChart's BarDataSet (not served by any registry): the entries, colours and value labels of one set of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private List<BarEntry> values;
    private final String label;
    private ValueFormatter formatter = new ValueFormatter();
    private boolean drawValues = true;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        this.label = label;
    }

    public void setValues(List<BarEntry> entries) {
        values = entries == null ? new ArrayList<BarEntry>() : entries;
    }

    public void setValueFormatter(ValueFormatter value) {
        formatter = value;
    }

    public void setDrawValues(boolean value) {
        drawValues = value;
    }

    public void setColors(int... value) {
        colors = value.clone();
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** The colour of the bar at this index; the colours repeat. */
    public int getColor(int index) {
        return colors.length == 0 ? Color.GRAY : colors[index % colors.length];
    }
}
