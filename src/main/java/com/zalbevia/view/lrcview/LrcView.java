/*
 * Shows lyric rows and highlights the one at the playing time. setLrc replaces the rows and resets
 * the highlight to the first row. updateTime moves the highlight and redraws only when the row
 * changes. onDraw builds text layouts at the padded width, centres the current row vertically in
 * the larger highlight paint, then stacks earlier rows upward and later rows downward until they
 * leave the view.
 */
package com.zalbevia.view.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling lyrics: the row being sung is highlighted and kept in the middle of the view.
 */
public class LrcView extends View {

    private final TextPaint normalPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<LrcRow> rows = new ArrayList<>();
    /**
     * One normal-paint layout per row, built in onDraw when the width or the row count no longer
     * matches; setLrc empties it so new rows get new layouts.
     */
    private final List<StaticLayout> layouts = new ArrayList<>();
    private final float rowGap;
    private int layoutWidth;
    private int current;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(16 * density);
        currentPaint.setColor(Color.parseColor("#FF3BA4F8"));
        rowGap = 14 * density;
    }

    public void setLrc(List<LrcRow> lrc) {
        rows.clear();
        if (lrc != null) rows.addAll(lrc);
        layouts.clear();
        current = 0;
        invalidate();
    }

    /** time is the playing position in ms. */
    public void updateTime(long time) {
        // Takes the last row whose time is not after the position, e.g. times 0, 3000, 6000 and
        // time 4500 give row 1; before every row's time the result stays 0.
        int row = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).time <= time) row = i;
        }
        if (row != current) {
            current = row;
            invalidate();
        }
    }

    private StaticLayout layout(int i, boolean highlighted) {
        return new StaticLayout(rows.get(i).content, highlighted ? currentPaint : normalPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (rows.isEmpty() || width <= 0) return;
        if (width != layoutWidth || layouts.size() != rows.size()) {
            layoutWidth = width;
            layouts.clear();
            for (int i = 0; i < rows.size(); i++) layouts.add(layout(i, false));
        }
        // The highlighted row is laid out afresh each frame because the cached layouts all use the
        // smaller normal paint.
        StaticLayout currentLayout = layout(current, true);
        float y = (getHeight() - currentLayout.getHeight()) / 2f;
        draw(canvas, currentLayout, y);
        float up = y;
        // Each earlier row ends one gap above the row below it; the loop stops once a drawn row's
        // top reaches 0 or less.
        for (int i = current - 1; i >= 0 && up > 0; i--) {
            up -= rowGap + layouts.get(i).getHeight();
            draw(canvas, layouts.get(i), up);
        }
        float down = y + currentLayout.getHeight() + rowGap;
        // Later rows continue below the highlighted row with the same gap until one would start
        // past the bottom edge.
        for (int i = current + 1; i < rows.size() && down < getHeight(); i++) {
            draw(canvas, layouts.get(i), down);
            down += layouts.get(i).getHeight() + rowGap;
        }
    }

    private void draw(Canvas canvas, StaticLayout layout, float top) {
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        layout.draw(canvas);
        canvas.restore();
    }
}
