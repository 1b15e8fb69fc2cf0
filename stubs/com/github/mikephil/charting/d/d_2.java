// Stand-in for MPAndroidChart's ValueFormatter under its shrunk name (not served by any registry): turns a value into its label.
package com.github.mikephil.charting.d;

public class d_2 {
    /** getFormattedValue. */
    public String a(float value) {
        return String.valueOf(value);
    }
}
