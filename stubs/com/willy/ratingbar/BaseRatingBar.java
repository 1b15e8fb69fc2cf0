// Stand-in for SimpleRatingBar's BaseRatingBar (not served by any registry): draws a row of stars filled to the rating, which a touch can set.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private int numStars = 5;
    private float rating, stepSize = 1f;
    private boolean touchable = true;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go to View only: no srb_ XML attributes such as the star count, rating or step
     * size are read, unlike the library.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setNumStars(int value) {
        numStars = Math.max(0, value);
        requestLayout();
        setRating(rating);
    }

    public void setStepSize(float value) {
        stepSize = value > 0 ? value : 1f;
    }

    public void setTouchable(boolean value) {
        touchable = value;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener value) {
        listener = value;
    }

    /** Sets the rating, kept between 0 and the number of stars; the listener hears of a change. */
    public void setRating(float value) {
        float next = Math.max(0, Math.min(numStars, value));
        if (next != rating) {
            rating = next;
            invalidate();
            if (listener != null) {
                listener.onRatingChange(this, rating);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * density);
        setMeasuredDimension(resolveSize(size * numStars + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !isEnabled() || numStars == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float raw = (event.getX() - getPaddingLeft()) / width * numStars;
            setRating((float) Math.ceil(raw / stepSize) * stepSize);
        }
        return true;
    }

    /**
     * Stars are drawn as paths in fixed grey and amber, not from the empty and filled drawables
     * the library lets you set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = numStars == 0 ? 0 : (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / numStars;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        for (int n = 0; n < numStars; n++) {
            float cx = getPaddingLeft() + cell * n + cell / 2, cy = getHeight() / 2f;
            makeStar(cx, cy, size / 2 * 0.95f);
            paint.setColor(Color.rgb(221, 221, 221));
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, rating - n));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * fill, cy + size / 2);
                paint.setColor(Color.rgb(255, 187, 0));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle)), y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}
