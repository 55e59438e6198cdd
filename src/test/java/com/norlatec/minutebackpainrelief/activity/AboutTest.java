package com.norlatec.minutebackpainrelief.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norlatec.minutebackpainrelief.AppTest;
import com.norlatec.minutebackpainrelief.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTest extends AppTest {

    @Test
    public void backGenieIsABoldLinkThatOpensTheHomePage() {
        TabAboutActivity about = Robolectric.buildActivity(TabAboutActivity.class).setup().get();
        TextView text = about.findViewById(R.id.about_us_details4);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("BackGenie", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        assertEquals(Typeface.DEFAULT_BOLD, paint.getTypeface());

        links[0].onClick(text);
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://app-home.example/", opened.getDataString());
    }
}
