/*
 * A WebView that loads a bundled HTML page from the app's assets in either constructor and lets
 * callers switch to another URL.
 */
package com.norlatec.minutebackpainrelief.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class GifLoadingView extends WebView {

    public GifLoadingView(Context context) {
        super(context);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        String uri = "file:///android_asset/animates/index.html";
        loadUrl(uri);
    }

    public GifLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        String uri = "file:///android_asset/animates/index.html";
        loadUrl(uri);
    }

    public void setGifAnimation(String uri) {
        // A null or empty URI is ignored, so the current page stays loaded.
        if (!TextUtils.isEmpty(uri)) {
            loadUrl(uri);
        }
    }
}
