package com.norlatec.minutebackpainrelief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norlatec.minutebackpainrelief.activity.SplashActivity;
import com.norlatec.minutebackpainrelief.view.BannerNavigator;
import com.norlatec.minutebackpainrelief.view.GraphicsTimer;
import com.norlatec.minutebackpainrelief.view.ViewPagerScroller;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class ViewPartsTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringDotsScrollerAndSplashPage() {
        GraphicsTimer ring = new GraphicsTimer(RuntimeEnvironment.getApplication());
        ring.layout(0, 0, 200, 200);
        ring.setData(90000, 22500);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(picture));
        // A quarter passed: the ring is green from twelve to three o'clock, grey elsewhere.
        assertEquals(0xFF67C346, picture.getPixel(164, 36));
        assertEquals(0xFF525252, picture.getPixel(36, 164));

        BannerNavigator dots = new BannerNavigator(RuntimeEnvironment.getApplication());
        dots.measure(0, 0);
        assertEquals(136, dots.getMeasuredWidth());
        assertEquals(16, dots.getMeasuredHeight());

        ViewPagerScroller scroller = new ViewPagerScroller(RuntimeEnvironment.getApplication());
        scroller.startScroll(0, 0, 480, 0, 250);
        assertEquals(700, scroller.getDuration());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebView page = (WebView) ((FrameLayout) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/animates/index.html", shadowOf(page).getLastLoadedUrl());
    }
}
