/*
 * A Scroller whose two startScroll overloads both replace any requested duration with a fixed 700
 * ms, so every scroll it runs takes the same time.
 */
package com.norlatec.minutebackpainrelief.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
	
	private int mScrollDuration = 700;

	public ViewPagerScroller(Context context) {
		super(context);
	}

	public ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	
	@Override
    public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		// The caller's duration argument is discarded here.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
}
