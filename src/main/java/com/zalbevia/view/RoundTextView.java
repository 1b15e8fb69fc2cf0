/*
 * Draws a text view on a rounded-rectangle background: the fill first, then the text through the
 * parent's drawing, then a border stroke over both. Corner radius, border width and both colors
 * are read once from layout attributes. Only the two colors can be changed later, and their
 * setters invalidate so the next draw uses them.
 */
package com.zalbevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zalbevia.teacher.R;

public class RoundTextView extends AppCompatTextView {

    private RectF contentRect;
    private int cornerRadius;
    private int borderColor;
    private int solidColor;
    private int borderWidth;

    private Paint paint;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Both defaults convert 0 dp, so without attributes the view has no border and square
        // corners.
        this.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);

        borderWidth = a.getDimensionPixelSize(3, borderWidth);
        cornerRadius = a.getDimensionPixelSize(0, cornerRadius);
        // Color defaults of 0 are fully transparent, so an unset fill or border draws nothing
        // visible.
        borderColor = a.getColor(2, 0);
        solidColor = a.getColor(1, 0);

        a.recycle();

        contentRect = new RectF();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Adds anti-aliasing and bitmap filtering to everything drawn on this canvas, the text
        // included.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        paint.setAntiAlias(true);

        // inset by half the border width so the stroke stays inside the view
        contentRect.left = contentRect.top = borderWidth * 0.5f;
        contentRect.right = getWidth() - borderWidth * 0.5f;
        contentRect.bottom = getHeight() - borderWidth * 0.5f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidColor);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, paint);

        // The text is drawn between the two shapes, so the fill sits behind it and the border in
        // front.
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, paint);

    }


    public void setSolidColor(int solidColor){
        this.solidColor = solidColor;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

}
