// Stand-in for MPAndroidChart's BarChart (not served by any registry): a View that draws the bars, value labels and axes of its BarData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    /**
     * The legend and description are kept but never drawn, unlike the library's chart, which draws
     * both.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private boolean fitBars;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The stand-in has no pinch zoom, so this only records the wish. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The stand-in has no touch gestures, so this only records the wish. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** The stand-in has no drag gestures, so this only records the wish. */
    public void setDragEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData value) {
        data = value;
        notifyDataSetChanged();
    }

    /** Pads the x range by half a bar so that the outer bars show whole. */
    public void setFitBars(boolean value) {
        fitBars = value;
        invalidate();
    }

    /** Draws the data again. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float pad = 8 * density;
        float labelSize = xAxis.getTextSize() * density;
        boolean bottomLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean topLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + pad, right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad + (topLabels ? labelSize * 1.5f : 0);
        float bottom = getHeight() - getPaddingBottom() - pad - (bottomLabels ? labelSize * 1.5f : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        // Without fitBars the library's chart uses the bare x range, so the outer bars are cut in
        // half; this stub still pads each side by 0.5.
        float half = fitBars ? data.getBarWidth() / 2 : 0.5f;
        float xMin = data.getXMin() - half, xMax = data.getXMax() + half;
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0, data.getYMin());
        float yMax = Math.max(data.getYMax(), yMin);
        yMax += (yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float sx = (right - left) / Math.max(xMax - xMin, 1e-3f), sy = (bottom - top) / (yMax - yMin);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        // Only four evenly spaced grid lines are drawn, with no y labels and nothing from the
        // right axis; the library draws labels on both y axes and chooses the grid count itself.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(0xFFDDDDDD);
            for (int n = 0; n <= 4; n++) {
                float y = bottom - (bottom - top) * n / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        for (BarDataSet set : data.getDataSets()) {
            for (int n = 0; n < set.getValues().size(); n++) {
                BarEntry e = set.getValues().get(n);
                float cx = left + (e.getX() - xMin) * sx, w = data.getBarWidth() * sx / 2;
                float y0 = bottom - (Math.max(yMin, 0) - yMin) * sy, y1 = bottom - (e.getY() - yMin) * sy;
                paint.setColor(set.getColor(n));
                canvas.drawRect(cx - w, Math.min(y0, y1), cx + w, Math.max(y0, y1), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(0xFF333333);
                    paint.setTextSize(data.getValueTextSize() * density);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), cx, Math.min(y0, y1) - 2 * density, paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getTextColor());
            float y = topLabels ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
        if (bottomLabels || topLabels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(labelSize);
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = data.getXMin(); x <= data.getXMax() + 1e-3f; x += step) {
                float y = bottomLabels ? bottom + labelSize * 1.2f : top - labelSize * 0.4f;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), left + (x - xMin) * sx, y, paint);
            }
        }
    }
}
