/*
 * Draws a colour-filled overlay across the whole view with a square window cut out near the top,
 * then paints a finder-frame drawable into that window. onDraw works in an offscreen layer: it
 * fills the layer, draws an opaque bitmap over the window with DST_OUT, which clears the
 * destination wherever the source is opaque, and then draws the frame image with no blending into
 * the same rectangle.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zalbevia.teacher.R;

public class ScanLayerView extends View {
    /**
     * DST_OUT keeps the destination only where the source is transparent, which is how the window
     * gets punched out.
     */
    private static final PorterDuff.Mode MODE = PorterDuff.Mode.DST_OUT;

    Context context;

    /**
     * Margins are in dp and are converted with dp2px on every draw.
     */
    int horizentalMarginDp = 36;
    int topMarginDp = 176;

    private Paint paint;

    private Bitmap srcBitmap;
    private Bitmap dstBitmap;
    private PorterDuffXfermode porterDuffXfermode;

    public ScanLayerView(Context context) {
        this(context, null);
    }


    public ScanLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        porterDuffXfermode = new PorterDuffXfermode(MODE);

        // The frame drawable is rasterised once, in the constructor.
        srcBitmap = makeSrc();

        paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);

    }

    /**
     * Renders any drawable, including vectors, into a bitmap at its intrinsic size; a drawable
     * without a positive intrinsic size makes createBitmap throw.
     */
    public Bitmap getBitmap(int drawableId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, drawableId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }


    private Bitmap makeBitmap(int w, int h) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0x8C40C5FF);
        canvas.drawRect(new RectF(0, 0, w, h), p);
        return bm;
    }

    private Bitmap makeBitmap2(int w, int h) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xffff0000);
        canvas.drawRect(new RectF(0, 0, w, h), p);
        return bm;
    }

    private Bitmap makeSrc() {
        return getBitmap(R.drawable.img_finderframe);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The separate layer confines the DST_OUT clearing to this overlay instead of whatever
        // lies beneath the view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        dstBitmap = makeBitmap(getWidth(), getHeight());

        Rect rect1 = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(dstBitmap, rect1, rect1, paint);


        paint.setXfermode(porterDuffXfermode);
        // Uses the image width for both sides, so only the top square of the frame image is drawn.
        Rect rect2 = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getWidth());

        int hm = dp2px(horizentalMarginDp);
        int tm = dp2px(topMarginDp);
        int w = getWidth() - hm * 2;

        // A square of side getWidth() minus both margins, starting at the top margin. At density 2
        // in a 720-wide view, this gives 72..648 by 352..928.
        Rect rect3 = new Rect(hm, tm, getWidth() - hm, getWidth() + tm - hm * 2);
        canvas.drawBitmap(makeBitmap2(getWidth(), getHeight()), rect3, rect3, paint);//透明
        paint.setXfermode(null);
        canvas.drawBitmap(srcBitmap, rect2, rect3, paint);
        canvas.restore();
    }

    public int dp2px(float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 so the int cast rounds to the nearest pixel.
        return (int) (dip * scale + 0.5f);
    }
}
