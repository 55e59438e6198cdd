/*
 * Draws a horizontal row of equal dots and highlights one of them. onMeasure sizes the view to fit
 * exactly mSize dots, and onDraw paints the dot at mPosition with mOnPaint and every other dot
 * with mOffPaint. The setters only store values, which the next draw reads.
 */
package com.norlatec.minutebackpainrelief.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BannerNavigator extends View {

	/**
	 * Sizes are in pixels: each dot is 16 px across, and dot centers sit 24 px apart.
	 */
	private static final int RADIUS = 8;
	private static final int SPACING = 8; 

	/**
	 * Each BannerNavigator keeps its own colors; its constructor or setPaints recolors only it.
	 */
	private final Paint mOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int mSize = 6;

	private int mPosition = 0;

	public BannerNavigator(Context context) {
		super(context);
		mOnPaint.setColor(0xFFFFFFFF);
		mOffPaint.setColor(0xFF64BD45);
	}
	
	public BannerNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnPaint.setColor(0xCCFFFFFF);
        mOffPaint.setColor(0x66FFFFFF);
    }

	/**
	 * Chains to the one-argument constructor, so it gets those colors, then replaces the default
	 * count of 6.
	 */
	public BannerNavigator(Context context, int size) {
		this(context);
		mSize = size;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < mSize; i++) {
			if (i == mPosition) {
				// Dot i is centered at x = i * 24 + 8, y = 8, so for i = 2 that is x = 56; a
				// position outside 0..mSize-1 highlights no dot.
				canvas.drawCircle(i * (RADIUS * 2 + SPACING) + RADIUS, RADIUS, RADIUS, mOnPaint);
			} else {
				canvas.drawCircle(i * (RADIUS * 2 + SPACING) + RADIUS, RADIUS, RADIUS,
						mOffPaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs: 6 dots give a width of 6 * 24 - 8 = 136 px, with no gap
		// after the last dot, and a height of 16 px.
		setMeasuredDimension((mSize * (RADIUS * 2 + SPACING)) - SPACING, RADIUS * 2);
	}


	public void setPosition(int position) {
		mPosition = position;
	}

	public void setSize(int size) {
		mSize = size;
	}

	public void setPaints(int onColor, int offColor) {
		mOnPaint.setColor(onColor);
		mOffPaint.setColor(offColor);
	}

	public void setBlack() {
		setPaints(0xE6000000, 0x66000000);
	}
}
