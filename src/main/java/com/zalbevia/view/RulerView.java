/*
 * Draws a horizontal, draggable ruler whose value is read at the view's horizontal center. All
 * position state is one float, scrollOffset: drags set it directly, while fling and drawRuler
 * start animators whose listeners receive this view. scaleToOffset and the inverse formula in
 * drawRuler convert between offsets and ruler values. Each draw applies any pending first
 * position, scrollToScale target or snap, then draws the ticks, recomputes currentScale and
 * currentText, and notifies the listener once the user has dragged. Min, max, first and pending
 * values are stored raw, while currentScale is raw times scaleFactor.
 */
package com.zalbevia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalbevia.teacher.R;
import com.zalbevia.util.BitmapUtil;
import com.zalbevia.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class RulerView extends View {

    OnChooseResulterListener listener;
    public interface OnChooseResulterListener{
        void onResultChanged(String result);
        void onResultSelected(String result);
    }
    public void setOnChooseResulterListener(OnChooseResulterListener listener){
        this.listener =listener;
    }

    private void loadAttributes(AttributeSet attrs,int defStyleAttr) {
        final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RulerView, defStyleAttr,0);
        // scaleFactor is read first because the min, first and max values below are divided by it.
        scaleFactor = array.getInt(15,scaleFactor);
        // Pixel sizes fall back to the dp defaults in the fields, converted with the display
        // density: 40 dp at density 2 gives 80px.
        rulerHeight = array.getDimensionPixelSize(11, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rulerHeight, this.getResources().getDisplayMetrics()));
        resultGap = array.getDimensionPixelSize(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resultGap, this.getResources().getDisplayMetrics()));
        scaleCount = array.getInt(13,scaleCount);
        scaleGap = array.getDimensionPixelSize(14, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scaleGap, this.getResources().getDisplayMetrics()));
        // These three attributes are given in displayed units and stored raw: with scaleFactor 10,
        // a max of 1000 becomes 100. Min and max use integer division, so 1005 would also give
        // 100.
        minScale = array.getInt(8,minScale) / scaleFactor;
        firstScale = array.getFloat(1,firstScale) / scaleFactor;
        maxScale = array.getInt(5,maxScale) / scaleFactor;
        bgColor = array.getColor(0, bgColor);
        smallScaleColor = array.getColor(19, smallScaleColor);
        midScaleColor = array.getColor(6, midScaleColor);
        largeScaleColor = array.getColor(3, largeScaleColor);
        scaleNumColor = array.getColor(16, scaleNumColor);
        resultNumColor = array.getColor(9, resultNumColor);

        unitColor = array.getColor(22, unitColor);
        // A missing or empty unit attribute keeps the field's default unit.
        String tmpUnit = unit;
        unit = array.getString(21);
        if (TextUtils.isEmpty(unit)){
            unit = tmpUnit;
        }
        smallScaleStroke = array.getDimensionPixelSize(20, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, smallScaleStroke, this.getResources().getDisplayMetrics()));
        midScaleStroke = array.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, midScaleStroke, this.getResources().getDisplayMetrics()));
        largeScaleStroke = array.getDimensionPixelSize(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, largeScaleStroke, this.getResources().getDisplayMetrics()));
        // Text sizes use sp defaults, so they follow the user's font scale.
        resultNumTextSize = array.getDimensionPixelSize(10, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, resultNumTextSize, this.getResources().getDisplayMetrics()));
        scaleNumTextSize = array.getDimensionPixelSize(17, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaleNumTextSize, this.getResources().getDisplayMetrics()));
        unitTextSize = array.getDimensionPixelSize(23, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, this.getResources().getDisplayMetrics()));
        showScaleResult = array.getBoolean(18, showScaleResult);
        isBgRoundRect = array.getBoolean(2, isBgRoundRect);
        array.recycle();
    }


    public RulerView(Context context) {
        this(context, null);
    }
    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must load before init, which builds paints, bounds and tick lengths from the
        // pixel values they set.
        loadAttributes(attrs, defStyleAttr);
        init();
    }


    private void init() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        resultNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //设置画笔颜色
        bgPaint.setColor(bgColor);
        smallScalePaint.setColor(smallScaleColor);
        midScalePaint.setColor(midScaleColor);
        largeScalePaint.setColor(largeScaleColor);
        scaleNumPaint.setColor(scaleNumColor);
        resultNumPaint.setColor(resultNumColor);
        // The limit-hint color is fixed rather than read from attributes.
        hintPaint.setColor(ContextCompat.getColor(getContext(),R.color.gray_b));
        unitPaint.setColor(unitColor);

        //设置画笔风格
        resultNumPaint.setStyle(Paint.Style.FILL);
        unitPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStyle(Paint.Style.FILL);
        smallScalePaint.setStyle(Paint.Style.FILL);
        midScalePaint.setStyle(Paint.Style.FILL);
        largeScalePaint.setStyle(Paint.Style.FILL);

        //设置画笔笔帽
        largeScalePaint.setStrokeCap(Paint.Cap.ROUND);
        midScalePaint.setStrokeCap(Paint.Cap.ROUND);
        smallScalePaint.setStrokeCap(Paint.Cap.ROUND);

        smallScalePaint.setStrokeWidth(smallScaleStroke);
        midScalePaint.setStrokeWidth(midScaleStroke);
        largeScalePaint.setStrokeWidth(largeScaleStroke);

        resultNumPaint.setTextSize(resultNumTextSize);
        unitPaint.setTextSize(unitTextSize);

        scaleNumPaint.setTextSize(scaleNumTextSize);
        scaleNumPaint.setTypeface(Typeface.DEFAULT_BOLD);
        hintPaint.setTextSize(scaleNumTextSize);
        hintPaint.setTypeface(Typeface.DEFAULT_BOLD);
    	// 背景矩形
		backgroundRect = new RectF();

        resultBounds = new Rect();
        scaleNumBounds = new Rect();
        hintBounds = new Rect();
        unitBounds = new Rect();

        // Measured now from the initial text so onMeasure can reserve the result's height before
        // the first draw.
        resultNumPaint.getTextBounds(currentText, 0, currentText.length(), resultBounds);
        // Only the height of this first-character box is used, to place the unit text in
        // drawResult.
        unitPaint.getTextBounds(currentText, 0, 1, unitBounds);

        // Tick lengths follow rulerHeight in pixels: at 80px, small ticks are 20, mid ticks 40,
        // and the label offset 45.
        smallScaleLength = rulerHeight / 4;
        largeScaleLength = rulerHeight / 2;
        textBaseOffset = rulerHeight / 2 + 5;

        animator = new ValueAnimator();

        // Decoded through BitmapUtil with a 16 x 28 dp target and drawn at the bottom center after
        // the first drag.
        pointerBitmap = BitmapUtil.decodeSampled(getResources(),R.drawable.img_pointer, ViewUtils.dipToPx(getContext(),16),ViewUtils.dipToPx(getContext(),28));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获得高度的模式
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Under AT_MOST the height is padding plus ruler height plus, when the result is shown,
        // the measured result text height. Otherwise the given size plus padding is resolved
        // against the spec.
        switch (modeHeight) {
            // 高度为wrap_content的情况
            case MeasureSpec.AT_MOST:
                measuredHeight =
                        getPaddingTop() + rulerHeight + (showScaleResult ? resultBounds.height() : 0) + getPaddingBottom();
                break;
            // 高度为精确值或未指定的情况
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = resolveSize(getPaddingTop() + sizeHeight + getPaddingBottom(), heightMeasureSpec);
                break;
            default:
                break;
        }
        // Width is the spec size plus horizontal padding, capped by an exact or at-most spec.
        measuredWidth = resolveSize(getPaddingLeft() + sizeWidth + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRuler(canvas);
        drawResult(canvas,currentText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, whatever its action, feeds the velocity tracker, redraws the view and
        // claims the gesture.
        touchX = event.getX();
        // 如果手指拖动则抛弃吸附动画
        snapPending = false;
        // Velocities come out in pixels per 500 ms, the unit the fling thresholds below are
        // measured in.
        velocityTracker.computeCurrentVelocity(500);
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果触摸屏幕的时候，惯性动画还没有结束，则抛弃惯性动画
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                // 重置落点坐标
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // 保存开始偏移值
                startOffset = scrollOffset;
                // Keeping startOffset lets the next drag continue from here, since ACTION_MOVE
                // adds the finger's travel to it.
                flingVelocity = (int) velocityTracker.getXVelocity();
                // 执行惯性动画
                fling(flingVelocity);
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算量尺刻度偏移值
                scrollOffset = touchX - downX + startOffset;
                // Clamped so the minimum stays at or right of center and the maximum at or left of
                // it. With width 400, gap 10, count 5, min 0 and max 100, the range is -4800 to
                // 200.
                if (scrollOffset >= measuredWidth / 2) {
                    scrollOffset = measuredWidth / 2;
                } else if (scrollOffset <= scaleToOffset(maxScale)) {
                    scrollOffset = scaleToOffset(maxScale);
                }
                // The first drag switches the view from the prompt overlay to the pointer and
                // enables listener calls, highlighting and limit hints.
                if (!hasMove) hasMove = true;
                break;
            default:
                break;
        }
        invalidate();
        // Stops scrolling parents from intercepting the rest of the gesture, since this view
        // consumes every event.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void fling(int initialVelocity) {
        // Below 50 px per 500 ms the release snaps to the nearest mid tick on the next draw
        // instead of flinging. A fling is not started while another animation runs.
        if (Math.abs(initialVelocity) < 50) {
            // 速度过小则不发生惯性滑动，直接执行吸附效果
            snapPending = true;
        } else if (!animator.isRunning()) {
            // The animated value runs to a twentieth of the velocity over a tenth of it in
            // milliseconds: 1000 gives 0 to 50 over 100 ms, and a negative velocity animates down
            // to a negative value.
            animator = ValueAnimator.ofInt(0, initialVelocity / 20)
                    .setDuration(Math.abs(initialVelocity / 10));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new RulerFlingUpdater(this));
            animator.addListener(new RulerFlingEndListener(this));
            animator.start();
        }
    }

    /**
     * 将刻度值转换为量尺的相对偏移值
     */
    final float scaleToOffset(float scale) {
        // Offset at which a raw value sits under the center. With width 400, gap 10, count 5 and
        // min 0, value 9 maps to 200 - 450 = -250, and the minimum itself to 200.
        return measuredWidth / 2 - scaleGap * scaleCount * (scale - minScale);
    }

    private int drawX;

    // 绘制量尺
    private void drawRuler(Canvas canvas) {
        // The first position is applied on the first draw, when measuredWidth is known. Setting
        // firstScale to -1 makes this happen once, so -1 itself cannot serve as a starting value.
        if (firstScale != -1) {
            scrollOffset = scaleToOffset(firstScale);
            startOffset = scrollOffset;
            firstScale = -1;
        }
        // The raw target from scrollToScale is animated to from the current offset unless another
        // animation is running, in which case it is checked again on the next draw.
        if (pendingScale != -1) {
            startOffset = scrollOffset;
            if (animator != null && !animator.isRunning()) {
                // currentScale is in displayed units (times scaleFactor); the offsets take raw ones.
                animator = ValueAnimator.ofFloat(scaleToOffset(currentScale / scaleFactor), scaleToOffset(pendingScale));
                animator.addUpdateListener(new RulerOffsetUpdater(this));
				animator.addListener(new RulerResetListener(this));
                // Duration is the offset distance divided by 100, in milliseconds, so moving 500px
                // takes 5 ms.
                animator.setDuration(Math.abs((long) ((scaleToOffset(pendingScale) - scaleToOffset(currentScale / scaleFactor)) / 100f)));
                animator.start();
            }
        }

        // 刻度编号
        int scaleRuler = -(int) (scrollOffset / scaleGap);
        // 刻度偏移量
        float scaleOffset = scrollOffset % scaleGap;
        // scaleRuler indexes the tick at the left edge and scaleOffset is its x. With scrollOffset
        // -253 and gap 10, tick 25 is drawn at -3, because Java's % keeps the dividend's sign.
        canvas.save();

        drawX = 0;
        // Snapping is started from the draw pass, targeting the nearest mid tick measured against
        // the mid ticks' phase relative to the center.
        if (snapPending) {
            /**
             * 吸附效果
             */
            // 相邻两个中间刻度间的距离
            int interval = scaleGap * scaleCount;
            // 相对于首个中间刻度的偏移距离
            float distance = (scrollOffset - (measuredWidth / 2) % interval) % interval;
            // Negative or zero remainders are folded into 1..interval. With width 400, interval 50
            // and scrollOffset -253, -3 becomes 47, so back is 47 and forward is 3.
            if (distance <= 0) {
                distance = interval - Math.abs(distance);
            }
            snapDistanceBack = (int) Math.abs(distance);
            snapDistanceForward = (int) (interval - Math.abs(distance));

            // The nearer side wins. In that example 47 exceeds 25, so the target is -250, value 9.
            // A remainder of 0 becomes the full interval and moves forward by 0.
            float endX = (distance <= interval / 2) ? scrollOffset - snapDistanceBack : scrollOffset + snapDistanceForward;
            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(scrollOffset, endX);
                animator.addUpdateListener(new RulerScrollUpdater(this));
				animator.addListener(new RulerAnimEndCallback(this));
                animator.setDuration(300L);
                animator.start();
                // The flag clears only once an animation starts, so a snap requested during
                // another animation waits for a later draw.
                snapPending = false;
            }
            // 刻度编号
            scaleRuler = (int) -(scrollOffset / scaleGap);
            // 刻度偏移量
            scaleOffset = scrollOffset % scaleGap;
        }

        /**
         * 绘制量尺刻度
         */
        canvas.translate(scaleOffset, 0);
        // Value under the center, scaled for display and rounded to one decimal. Width 400,
        // scrollOffset -253, gap 10, count 5 and min 0 give 453 / 50 = 9.06, shown as 9.1 with
        // scaleFactor 1.
        currentScale = new WeakReference<>(new BigDecimal(((measuredWidth / 2 - scrollOffset) / (scaleGap * scaleCount) + minScale) * scaleFactor)).get()
                .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        currentText = String.valueOf(currentScale);
        // Once the user has dragged, the listener hears the value on every draw, not only when it
        // changes.
        if (listener != null && hasMove) listener.onResultSelected(currentText);
        while (drawX < measuredWidth) {

            // Every scaleCount-th tick is a labelled mid tick. The empty branch leaves ticks
            // outside the min..max range undrawn.
            if (scaleRuler % scaleCount == 0) {
                // 在绘制时，屏蔽超出范围的刻度值
                if ((scrollOffset >= 0 && drawX < scrollOffset - scaleGap)
                        || ((measuredWidth / 2 - drawX) <= scaleToOffset(maxScale + 1) - scrollOffset)) {
                } else {
                    // Mid ticks rise half the ruler height from the bottom edge.
                    canvas.drawLine(0, getHeight(), 0, getHeight() - largeScaleLength, midScalePaint);
                    int scaleReal = (scaleRuler / scaleCount + minScale) * scaleFactor;
                    // A label is highlighted only when currentScale equals it exactly, so 9.1
                    // highlights nothing while 9.0 highlights 9.
                    if ((scaleReal - currentScale) == 0 && hasMove) {
                        scaleNumPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_a));
                        scaleNumPaint.setTextSize(ViewUtils.dipToPx(getContext(), 16));
                    } else {
                        scaleNumPaint.setColor(scaleNumColor);
                        scaleNumPaint.setTextSize(scaleNumTextSize);
                    }
                    scaleNumPaint.getTextBounds("" + (scaleRuler / scaleCount + minScale), 0,
                            ("" + (scaleRuler / scaleCount + minScale)).length(), scaleNumBounds);
                    // Labels show (index / scaleCount + minScale) * scaleFactor: tick 45 with
                    // count 5, min 0 and factor 10 reads 90.
                    canvas.drawText("" + (scaleRuler / scaleCount + minScale) * scaleFactor,
                            -scaleNumBounds.width() / 2,
                            getHeight() - (textBaseOffset + (getHeight() - textBaseOffset) / 2 - scaleNumBounds.height() / 2),
                            scaleNumPaint);
                    if (hasMove) {
                        // scaleReal is in displayed units, and minScale and maxScale in raw ones.
                        if (scaleReal == minScale * scaleFactor) {
                            hintPaint.getTextBounds("没有再低了", 0, "没有再低了".length(), hintBounds);
                            int x = measuredWidth / 4 + hintBounds.width() / 2;
                            // Each limit hint is centered a quarter of the view width beside its
                            // tick, left of the minimum and right of the maximum. The translate is
                            // undone so the ticks after it keep their positions.
                            canvas.translate(-x, 0);
                            canvas.drawText("没有再低了", 0, getHeight() / 2 + hintBounds.height() / 2, hintPaint);
                            canvas.translate(x, 0);
                        }
                        if (scaleReal == maxScale * scaleFactor) {
                            hintPaint.getTextBounds("真的不能再高了", 0, "真的不能再高了".length(), hintBounds);
                            int x = measuredWidth / 4 - hintBounds.width() / 2;
                            canvas.translate(x, 0);
                            canvas.drawText("真的不能再高了", 0, getHeight() / 2 + hintBounds.height() / 2, hintPaint);
                            canvas.translate(-x, 0);
                        }
                    }
                }
            } else {
                // 在绘制时，屏蔽超出范围的刻度值
                if ((scrollOffset >= 0 && drawX < scrollOffset)
                        || (measuredWidth / 2 - drawX) < scaleToOffset(maxScale) - scrollOffset) {
                } else {
                    canvas.drawLine(0, getHeight(), 0, getHeight() - smallScaleLength, smallScalePaint);
                }
            }
            scaleRuler++;
            drawX += scaleGap;
            // Each pass moves the canvas one gap right so every tick draws at x 0. The loop stops
            // once drawX reaches the measured width.
            canvas.translate(scaleGap, 0);
        }

        canvas.restore();
        // After the first drag the pointer bitmap marks the center. Before it, a translucent layer
        // with a centered prompt asking the user to slide covers the whole view.
        if (hasMove) {
            if (needDrawPointer)
                canvas.drawBitmap(pointerBitmap, null, new Rect(measuredWidth / 2 - pointerBitmap.getWidth() / 2,
                        getHeight() - pointerBitmap.getHeight(), measuredWidth / 2 + pointerBitmap.getWidth() / 2, getHeight()), bgPaint);

        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.twenty_trans));
            backgroundRect.set(0f, 0f, measuredWidth, measuredHeight);
            canvas.drawRoundRect(backgroundRect, ViewUtils.dipToPx(getContext(), 2), ViewUtils.dipToPx(getContext(), 2), paint);
            paint.setTextSize(ViewUtils.dipToPx(getContext(), 16));
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            Rect rect = new Rect();
            String message = "请滑动评分";
            paint.getTextBounds(message, 0, message.length(), rect);
            float x = measuredWidth / 2 - rect.width() / 2;
            int y = getHeight() / 2 + rect.height() / 2;
            canvas.drawText(message, x, y, paint);

        }
    }

    private void drawResult(Canvas canvas, String result) {
        if (showScaleResult) {
            // The result is drawn centered at the top, with the unit 10px past its right edge.
            resultNumPaint.getTextBounds(result, 0, result.length(), resultBounds);
            canvas.drawText(result, measuredWidth / 2 - resultBounds.width() / 2, resultBounds.height(), resultNumPaint);
            unitX = (measuredWidth / 2 + resultBounds.width() / 2) + 10;
            canvas.drawText(unit, unitX, unitBounds.height() + 2, unitPaint);
        }
    }

    private Paint bgPaint;
    private Paint smallScalePaint;
    private Paint midScalePaint;
    private Paint largeScalePaint;
    private Paint scaleNumPaint;
    private Paint resultNumPaint;
    private Paint hintPaint;
    private Paint unitPaint;

    private Rect scaleNumBounds;
    private Rect resultBounds;
    private Rect hintBounds;
    private Rect unitBounds;

    private int unitX;

    /**
     * Displayed values are raw ruler values times this factor.
     */
    private int scaleFactor = 1;//放大的倍数

    private int rulerHeight = 40; //尺子的高度dp
    private int resultGap = 15; //结果的底部到刻度的距离 dp
    private int scaleCount = 5;//每5个刻度显示为中刻度
    private int scaleGap = 10; //刻度之间的间隙
    private int minScale = 0;//最小值
    private float firstScale = 90;//尺子初始化的位置
    /**
     * Initialized from firstScale's default because that field is declared earlier. Afterwards it
     * holds displayed units.
     */
    public float currentScale = firstScale;//尺子移动到的位置
    int maxScale = 100;//最大

    private int bgColor = 0xffffffff;

    private int smallScaleColor = 0xffe1e1e1;

    private int midScaleColor = 0xffe1e1e1;

    private int largeScaleColor = 0xff50b586;

    private int scaleNumColor = 0xffbfbfbf;

    private int resultNumColor = 0xff50b586;
    private String unit = "kg";

    private int unitColor = 0xff50b586;

	private int smallScaleStroke = 1;//小刻度的粗细

	private int midScaleStroke = 2; //中间刻度的大小

	private int largeScaleStroke = 3; //最大刻度的大小

    private int resultNumTextSize = 20;//分数字体大小


	private int scaleNumTextSize = 12;

	private int unitTextSize = 13;

	private boolean showScaleResult = false;

	private boolean isBgRoundRect = true;

	/**
	 * Set by the first drag or setHasMove. It gates the pointer, limit hints, highlighting and
	 * listener calls.
	 */
	boolean hasMove = false;

    private boolean needDrawPointer = true;//是否需要画下面的指针（图片）


	private float downX; //初次按下的X
	private float touchX; //拖动中的X

    private int smallScaleLength;
    private int largeScaleLength;
    private int textBaseOffset;

	// scrollToScale 指定的目标刻度，-1 表示没有
	float pendingScale = -1;

	private VelocityTracker velocityTracker = VelocityTracker.obtain();
	// 在吸附时需要保存当前位置到最近的中间量尺的距离
	private int snapDistanceBack;
	private int snapDistanceForward;

	// 每次滚动的起始位置
	float startOffset;
	// 移动手势滚动的偏移量
	float scrollOffset;
	// 惯性滚动速度
	private int flingVelocity;
	// 是否需要执行吸附
	boolean snapPending;

	/**
	 * A single animator slot shared by fling, snapping and scrollToScale. Each starts only when
	 * the slot is not running, and a touch down cancels it.
	 */
	private ValueAnimator animator;

	private Bitmap pointerBitmap;

    /**
     * Text of currentScale, passed to the listener and drawn as the result.
     */
    String currentText = String.valueOf(firstScale);

	private int measuredHeight;

	/**
	 * Width from the last measure pass. scaleToOffset and all drawing use it, so offsets are
	 * meaningful only after measuring.
	 */
	int measuredWidth;

	private RectF backgroundRect;


	public void setRulerHeight(int rulerHeight) {
		this.rulerHeight = rulerHeight;
        invalidate();
	}

	public void setRulerToResultgap(int rulerToResultgap) {
		this.resultGap = rulerToResultgap;
        invalidate();
	}

	public void setScaleCount(int scaleCount) {
		this.scaleCount = scaleCount;
        invalidate();
	}

	public void setScaleGap(int scaleGap) {
		this.scaleGap = scaleGap;
        invalidate();
	}

	public void setMinScale(int minScale) {
		this.minScale = minScale;
        invalidate();
	}

	public void setFirstScale(float firstScale) {
		this.firstScale = firstScale;
        invalidate();
	}

	public void setMaxScale(int maxScale) {
		this.maxScale = maxScale;
        invalidate();
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
        invalidate();
	}

	public void setSmallScaleColor(int smallScaleColor) {
		this.smallScaleColor = smallScaleColor;
        invalidate();
	}

	public void setMidScaleColor(int midScaleColor) {
		this.midScaleColor = midScaleColor;
        invalidate();
	}

	public void setLargeScaleColor(int largeScaleColor) {
		this.largeScaleColor = largeScaleColor;
	}

	public void setScaleNumColor(int scaleNumColor) {
		this.scaleNumColor = scaleNumColor;
        invalidate();
	}

	public void setResultNumColor(int resultNumColor) {
		this.resultNumColor = resultNumColor;
        invalidate();
	}

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

	public void setUnitColor(int unitColor) {
		this.unitColor = unitColor;
        invalidate();
	}

	public void setSmallScaleStroke(int smallScaleStroke) {
		this.smallScaleStroke = smallScaleStroke;
        invalidate();
	}

	public void setMidScaleStroke(int midScaleStroke) {
		this.midScaleStroke = midScaleStroke;
        invalidate();
	}

	public void setLargeScaleStroke(int largeScaleStroke) {
		this.largeScaleStroke = largeScaleStroke;
        invalidate();
	}

	public void setResultNumTextSize(int resultNumTextSize) {
		this.resultNumTextSize = resultNumTextSize;
        invalidate();
	}

	public void setScaleNumTextSize(int scaleNumTextSize) {
		this.scaleNumTextSize = scaleNumTextSize;
        invalidate();
	}

	public void setUnitTextSize(int unitTextSize) {
		this.unitTextSize = unitTextSize;
        invalidate();
	}

	public void setShowScaleResult(boolean showScaleResult) {
		this.showScaleResult = showScaleResult;
        invalidate();
	}

	public void setIsBgRoundRect(boolean isBgRoundRect) {
		this.isBgRoundRect = isBgRoundRect;
        invalidate();
	}

	/**
	 * Sets scaleFactor. Values already stored raw are not rescaled.
	 */
	public void setScaleLimit(int scaleLimit) {
        this.scaleFactor = scaleLimit;
        invalidate();
	}

	public void setHasMove(boolean hasMove) {
		this.hasMove = hasMove;
	}

	public void setNeedDrawPointer(boolean needDrawPointer) {
		this.needDrawPointer = needDrawPointer;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
	}

	public void scrollToScale(float scale){
		// Converts a displayed value to raw and ignores anything outside min..max: with factor 10,
		// 455 becomes 45.5, and with max 100, 1005 is dropped.
		float tmp = scale/scaleFactor;
		if (tmp < minScale || tmp>maxScale)return;
		pendingScale = tmp;
		invalidate();
	}
}
