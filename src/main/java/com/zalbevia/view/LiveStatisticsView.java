/*
 * Draws a timeline bar: the whole view is filled with the background color, and each Period is
 * drawn over it as a filled span. Each span is placed by where it falls between startTime and
 * endTime. The setters only store values, so the view shows them on its next draw.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Period;

import java.util.List;

/**
 * 直播情况统计
 */
public class LiveStatisticsView extends View {

    private Paint backgroundPaint;
    private Paint periodPaint;
    private long startTime;
    private long endTime;
    private List<Period> periodList;

    public LiveStatisticsView(Context context) {
        this(context, null);
    }

    public LiveStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_h));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        periodPaint = new Paint();
        periodPaint.setColor(ContextCompat.getColor(getContext(), R.color.green_a));
        periodPaint.setStyle(Paint.Style.FILL);
        periodPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 画背景
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // 按比例画出各个时间段
        long totalTime = endTime - startTime;
        if(periodList != null && totalTime > 0) {
            for(int i=0; i<periodList.size(); i++) {
                Period period = periodList.get(i);
                // Despite the names, these are fractions of the width. With start 1000, end 3000,
                // a period from 1500 to 2000 and width 400, the fractions are 0.25 and 0.5, so the
                // span covers x = 100 to 200.
                float startHeight = (period.startTime - startTime) * 1.0f / totalTime;
                float endHeight = (period.endTime - startTime) * 1.0f / totalTime;
                // Fractions are not clamped, so a period outside the range is drawn past the
                // view's edges, where it is clipped.
                canvas.drawRect(startHeight * width, 0, endHeight * width, height, periodPaint);
            }
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPeriodList(List<Period> periodList) {
        this.periodList = periodList;
    }
}
