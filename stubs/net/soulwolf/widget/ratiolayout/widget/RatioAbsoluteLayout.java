// Stand-in for ratiolayout's RatioAbsoluteLayout (not served by any registry): a AbsoluteLayout that keeps a width:height ratio.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.RatioMeasure;

@SuppressWarnings("deprecation")
public class RatioAbsoluteLayout extends AbsoluteLayout {
    private final RatioMeasure ratio = new RatioMeasure();

    public RatioAbsoluteLayout(Context context) {
        super(context);
    }

    public RatioAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioAbsoluteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps width:height = widthPart:heightPart; the datum side stays as measured. Zeros turn it off. */
    public void setRatio(RatioDatumMode mode, float widthPart, float heightPart) {
        ratio.set(mode == RatioDatumMode.DATUM_WIDTH, widthPart, heightPart);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = ratio.specs(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
