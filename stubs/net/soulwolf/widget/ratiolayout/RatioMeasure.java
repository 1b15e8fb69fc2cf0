// Part of the ratiolayout stand-in (not served by any registry): works out the measure specs that keep width:height.
package net.soulwolf.widget.ratiolayout;

import android.view.View;

public final class RatioMeasure {
    private boolean byWidth = true;
    private float widthPart, heightPart;

    /** Keeps width:height = widthPart:heightPart, with the named side as measured; zeros turn it off. */
    public void set(boolean keepWidth, float widthPart, float heightPart) {
        this.byWidth = keepWidth;
        this.widthPart = widthPart;
        this.heightPart = heightPart;
    }

    /** The width and height specs to measure with. */
    public int[] specs(int widthSpec, int heightSpec) {
        if (widthPart <= 0 || heightPart <= 0) {
            return new int[]{widthSpec, heightSpec};
        }
        if (byWidth) {
            int width = View.MeasureSpec.getSize(widthSpec);
            return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(width * heightPart / widthPart), View.MeasureSpec.EXACTLY)};
        }
        int height = View.MeasureSpec.getSize(heightSpec);
        return new int[]{View.MeasureSpec.makeMeasureSpec(Math.round(height * widthPart / heightPart), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
    }
}
