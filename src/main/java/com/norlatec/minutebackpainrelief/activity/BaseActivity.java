package com.norlatec.minutebackpainrelief.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;

import com.norlatec.minutebackpainrelief.utils.Config;

/**
 * Base of every screen: the context, the stored settings, the Quicksand fonts and opening links.
 */
public class BaseActivity extends Activity {
    protected Context cntxt;

    protected Config cfg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cntxt = this;
        cfg = new Config(this);
    }

    public Typeface getQuicksandRegularFont() {
        return Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Regular.ttf");
    }

    public Typeface getQuicksandBoldFont() {
        return Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Bold.ttf");
    }

    public Typeface getQuicksandLightFont() {
        return Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Light.ttf");
    }

    protected void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    protected void onBannerClicked() {
    }
}
