/*
 * Shows the about screen and turns the word BackGenie in one of its text views into a bold,
 * clickable link that opens the home page through openLink.
 */
package com.norlatec.minutebackpainrelief.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.norlatec.minutebackpainrelief.R;

import java.util.ArrayList;
import java.util.List;

public class TabAboutActivity extends BaseActivity {
    private static final String HOME_LINK =
            "http://app-home.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tababout);

        TextView text = findViewById(R.id.about_us_details4);
        List<Link> links = getAboutLinks();

        // LinkBuilder finds each link's text inside the view and applies its style and click
        // handler, so the view's text must contain that word for the link to appear.
        LinkBuilder.on(text)
                .addLinks(links)
                .build();
    }


    private List<Link> getAboutLinks() {
        List<Link> links = new ArrayList<Link>();

        Link homeLink = new Link("BackGenie");
        homeLink.setTypeface(Typeface.DEFAULT_BOLD)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        openLink(HOME_LINK);
                    }
                });
        links.add(homeLink);

        return links;
    }
}
