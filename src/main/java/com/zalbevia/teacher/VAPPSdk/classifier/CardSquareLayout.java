package com.zalbevia.teacher.VAPPSdk.classifier;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A square {@link RelativeLayout} which equally calculates the heights and widths for views placed inside.
 */
public class CardSquareLayout extends RelativeLayout {


    public CardSquareLayout(Context context) {
        this(context, null);
    }

    public CardSquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The parent's height is ignored. With an exact width of 300px, the layout measures 300x300.
     */
    @Override
    protected void onMeasure(int originalWidth, int originalHeight) {
        // The width spec is used for both dimensions to keep the layout square.
        super.onMeasure(originalWidth, originalWidth);
    }
}
