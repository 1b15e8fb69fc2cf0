/*
 * Draws a RelativeLayout's children clipped to a rounded rectangle, then strokes a border along
 * that outline on top of them. The outline is rebuilt only in onSizeChanged, using the radius and
 * border width set at that moment. dispatchDraw uses the same path for both the clip and the
 * border.
 */
package com.zalbevia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalbevia.teacher.R;

public class RoundRelativeLayout extends RelativeLayout {
    private final Path scratchPath;

    private int borderColor;
    private float borderWidth;
    private float radius;

    /**
     * Outline in view pixels, shared by the clip and the border stroke.
     */
    private final Path roundRectPath;

    public RoundRelativeLayout(Context context) {
        super(context);
        scratchPath = new Path();
        roundRectPath = new Path();
        setSoftwareLayer();
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scratchPath = new Path();
        roundRectPath = new Path();
        setSoftwareLayer();
        loadAttributes(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        scratchPath = new Path();
        roundRectPath = new Path();
        setSoftwareLayer();
        loadAttributes(context, attrs);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the border width so the centered stroke stays inside the view: a 200x100
        // view with a 4px border gets (2, 2, 198, 98).
        roundRectPath.reset();
        roundRectPath.addRoundRect(new RectF(borderWidth / 2f,borderWidth / 2f,w - borderWidth / 2f,h - borderWidth / 2f), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        canvas.save();
        canvas.clipPath(roundRectPath);
        super.dispatchDraw(canvas);
        // Restoring drops the clip before the border is stroked, so the outer half of the stroke,
        // which lies outside the path, is not clipped away.
        canvas.restore();

        p.setStrokeWidth(borderWidth);
        p.setColor(borderColor);
        p.setStyle(Paint.Style.STROKE);
        canvas.drawPath(roundRectPath, p);
    }

    @SuppressLint("NewApi")
	private void setSoftwareLayer() {
        // Path clipping runs on a software layer. setLayerType exists from API 11, so older
        // devices skip the call.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Styleable indices are 0 border color, 1 border width and 2 radius. The zero defaults
        // give square corners and a transparent border.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        radius = a.getDimension(2, 0);
        borderColor = a.getColor(0, 0);
        borderWidth = a.getDimension(1, 0);
        a.recycle();

    }
}
