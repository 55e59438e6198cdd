package com.norlatec.minutebackpainrelief.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlatec.minutebackpainrelief.R;

/**
 * Shown once, after the first splash: how the workout goes, then on to the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btnGuideStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });
    }
}
