/*
 * Draws a 1 dp gray dashed line centred in the view, horizontal by default. setDashColor and
 * setOrientation change the paint or direction and redraw at once.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dashed line through the middle of the view, across it or (VERTICAL) down it.
 */
public class DashView extends View {

    /**
     * Any orientation value other than VERTICAL draws a horizontal line.
     */
    public static final byte VERTICAL = 0;
    public static final byte HORIZONTAL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte orientation = HORIZONTAL;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        // Each dash is 4 dp long, followed by a 3 dp gap; both scale with density.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // Software layer, so the dash effect applies to drawLine even where hardware drawing would
        // leave the line solid.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDashColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOrientation(byte orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line runs through the centre at half the width or height, so a 1 px tall view still
        // shows a horizontal line.
        if (orientation == VERTICAL) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        } else {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
    }
}
