/*
 * Draws a circular progress ring: a full grey circle with a green arc on top that grows clockwise
 * from the top in proportion to mProgress / mTotal. setData stores both values and invalidates,
 * and each onDraw recomputes the geometry from the current view size, reusing the Paint and RectF
 * created in init.
 */
package com.norlatec.minutebackpainrelief.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class GraphicsTimer extends View {

    private int passColor = 0xFF67C346;
    private int backColor = 0xFF525252;

    private Paint mPaint;

    private long mTotal = 90 * 1000, mProgress = 30 * 1000;
    
    private RectF arcBounds;
    
    private int ringWidth = 18;

    public GraphicsTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GraphicsTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public GraphicsTimer(Context context) {
        super(context);
        init();
    }

    public void setFont(Typeface typeface) {
        if (mPaint != null) {
            mPaint.setTypeface(typeface);
        }
    }

    public void setData(long total, long progress) {
        mTotal = total;
        mProgress = progress;
        invalidate();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);
        
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth(), height = getHeight();
        // Subtracting half the stroke keeps the ring inside the view: for 200 x 300 px the radius
        // is 100 - 9 = 91, and the 18 px stroke reaches out to 100.
        final float radius = Math.min(height, width) / 2 - ringWidth / 2;

        float centerX = width / 2;
        float centerY = height / 2;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(backColor);
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        mPaint.setColor(passColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds.set(centerX - radius, centerY - radius, centerX
                + radius, centerY + radius);
        // The math stays in longs before the float conversion: the defaults give 30000 * 360 /
        // 90000 = 120 degrees, and a zero total throws ArithmeticException.
        float sweepAngle = mProgress * 360 / mTotal;
        // The start angle of -90 puts the arc's beginning at the top of the circle, and a positive
        // sweep runs clockwise.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, mPaint);
    }
}
