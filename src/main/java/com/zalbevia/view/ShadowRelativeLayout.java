/*
 * Draws a filled rounded rectangle with a soft shadow behind the children of a RelativeLayout. The
 * constructor reads the colours, blur radius, offsets and corner radius from XML attributes or
 * uses fixed defaults, builds one Paint that carries the shadow layer, and pads the layout so the
 * children sit inside the drawn shape. dispatchDraw then paints that shape before the children on
 * each draw.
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
import android.view.View;
import android.widget.RelativeLayout;

import com.zalbevia.teacher.R;

public class ShadowRelativeLayout extends RelativeLayout {
    private Paint shadowPaint;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private float cornerRadius;
    private int fillColor;
    private int shadowColor;

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowRelativeLayoutStyle);
            shadowColor = typedArray.getColor(4,
                    Color.parseColor("#CFDBE2"));
            fillColor = typedArray.getColor(5, Color.WHITE);
            shadowRadius = typedArray.getDimension(0, 0);
            shadowDx = typedArray.getDimension(2, 0);
            shadowDy = typedArray.getDimension(3, 0);
            cornerRadius = typedArray.getDimension(1, 0);
            typedArray.recycle();
        } else {
            // Without attributes every size is zero, which gives no blur, square corners and zero
            // padding.
            shadowColor = Color.parseColor("#CFDBE2");
            fillColor = Color.WHITE;
            shadowRadius = dpToPx(0);
            shadowDx = dpToPx(0);
            shadowDy = dpToPx(0);
            cornerRadius = dpToPx(0);
        }

        // The paint fills with fillColor and also casts the shadow, so one drawRoundRect call
        // produces both.
        shadowPaint = new Paint();
        shadowPaint.setColor(fillColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        // Software rendering required for shadow!
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The padding equals the insets of the rectangle drawn in dispatchDraw, so children stay
        // inside it; for example radius 10, dx 2 and dy 4 give left 8, top 6, right 12 and bottom
        // 14, which leaves more room on the sides the shadow is pushed towards.
        setPadding((int) (shadowRadius - shadowDx),
                (int) (shadowRadius - shadowDy),
                (int) (shadowRadius + shadowDx),
                (int) (shadowRadius + shadowDy));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Uses the same insets as the padding: on a 200 by 100 view with the numbers above, the
        // rectangle runs from (8, 6) to (188, 86).
        RectF rect = new RectF(shadowRadius - shadowDx,
                shadowRadius - shadowDy,
                getWidth() - (shadowRadius + shadowDx),
                getHeight() - (shadowRadius + shadowDy));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);

        // Children are drawn after the shape so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    private float dpToPx(float dip) {
        return TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
