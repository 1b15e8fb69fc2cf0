// Stand-in for MPAndroidChart's BarDataSet (not served by any registry): the entries, colours and value labels of one set of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.d.d_2;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private List<BarEntry> values;
    private final String label;
    private d_2 formatter = new d_2();
    private boolean drawValues = true;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        this.label = label;
    }

    /** setValues. */
    public void a(List<BarEntry> entries) {
        values = entries == null ? new ArrayList<BarEntry>() : entries;
    }

    /** setValueFormatter. */
    public void a(d_2 value) {
        formatter = value;
    }

    /** setDrawValues. */
    public void a(boolean value) {
        drawValues = value;
    }

    /** setColors. */
    public void a(int... value) {
        colors = value.clone();
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public d_2 getValueFormatter() {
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
