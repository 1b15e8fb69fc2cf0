/*
 * Draws a LinearLayout as a rounded card with a drop shadow behind its children. The constructor
 * reads the shadow and corner settings, builds one shadow-casting paint, and pads the layout so
 * children fit inside the card. dispatchDraw then paints the card in that padded area before the
 * children.
 */
package com.zalbevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.zalbevia.teacher.R;

public class ShadowLinearLayout extends LinearLayout {

    private int shadowColor;
    private int backgroundColor;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private float cornerRadius;

    private Paint paint;

    public ShadowLinearLayout(Context context) {
        this(context,null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Without attributes the same shadow color, a white card, and zero radius and offsets
        // apply.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLinearLayoutStyle);
            shadowColor = typedArray.getColor(4, Color.parseColor("#CFDBE2"));
            backgroundColor = typedArray.getColor(5, Color.WHITE);
            shadowRadius = typedArray.getDimension(0, 0);
            shadowDx = typedArray.getDimension(2, 0);
            shadowDy = typedArray.getDimension(3, 0);
            cornerRadius = typedArray.getDimension(1, 0);

            typedArray.recycle();
        } else {
            shadowColor = Color.parseColor("#CFDBE2");
            backgroundColor = Color.WHITE;
            shadowRadius = dpToPx(0);
            shadowDx = dpToPx(0);
            shadowDy = dpToPx(0);
            cornerRadius = dpToPx(0);
        }

        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        // Shadow layers on shapes are not drawn under hardware acceleration on older API levels,
        // so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Padding mirrors the card rect: radius 10, dx 0 and dy 4 give padding 10, 6, 10, 14, so
        // the card spans (10, 6, w-10, h-14) and the shadow, shifted down 4, still fits. Any XML
        // padding is replaced.
        setPadding((int) (shadowRadius - shadowDx),
                (int) (shadowRadius - shadowDy),(int) (shadowRadius + shadowDx), (int)(shadowRadius + shadowDy));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The card is painted before super.dispatchDraw so the children draw over it.
        canvas.drawRoundRect(new RectF(shadowRadius - shadowDx,
                        shadowRadius - shadowDy,
                        getWidth() - (shadowRadius + shadowDx),
                        getHeight() - (shadowRadius + shadowDy)),
                cornerRadius, cornerRadius, paint);
        super.dispatchDraw(canvas);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
