// Stand-in for MPAndroidChart's XAxis (not served by any registry).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition value) {
        position = value;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
