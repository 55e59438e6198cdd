/*
 * Shows a splash screen for about three seconds, then opens the guide screen on first launch or
 * the main screen otherwise. Before that it starts the alarm-checking service if it is not already
 * running. A background thread waits out the rest of the delay and posts doFinish to the UI
 * thread. The isRunning flag, which the back button clears, decides whether that navigation still
 * happens.
 */
package com.norlatec.minutebackpainrelief.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.norlatec.minutebackpainrelief.AlarmCheckService;
import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;
import com.norlatec.minutebackpainrelief.utils.Utility;

public class SplashActivity extends BaseActivity {
    /**
     * Minimum time the splash stays visible, in milliseconds, counted from showStartTime.
     */
    private static final long DELAY_TIME = 3 * 1000;

    private long showStartTime;

    /**
     * Set when the splash starts and cleared on back press; doFinish navigates only while it is
     * true, so backing out never opens another screen later.
     */
    private boolean isRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A failure to start the service is shown in a toast but does not stop the splash.
        if (!Utility.isServiceRunning(SplashActivity.this, AlarmCheckService.class)) {
            try {
                Intent startService = new Intent(getApplicationContext(), AlarmCheckService.class);
                startService(startService);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(SplashActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        startSplash();
    }

    private void startSplash() {
        showStartTime = System.currentTimeMillis();
        isRunning = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - showStartTime < DELAY_TIME) {
                        try {
                            // Sleeps only the remaining part of the delay; e.g. if this runs 40 ms
                            // after showStartTime, it sleeps 2960 ms.
                            Thread.sleep(showStartTime + DELAY_TIME - currentTimeMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // The finally block still runs after this return, so doFinish is posted in
                    // every case.
                    return;
                } finally {
                    // doFinish starts activities and finishes this one, so it is posted to the UI
                    // thread rather than run on this worker.
                    runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  doFinish();
                              }
                          }
                    );
                }
            }
        }.start();
    }

    private void doFinish() {
        if (isRunning) {
            // An empty first-launch entry marks the first run; storing "1" at once means the guide
            // and the default reminder happen only once.
            if (TextUtils.isEmpty(cfg.getEnt("app_setting_first_launch"))) {
                cfg.set("app_setting_first_launch", "1");
                // Default reminder at 09:00, enabled, with dayState 62, saved before the guide
                // opens.
                NotifyTime notifyTime = new NotifyTime();
                notifyTime.hour = 9;
                notifyTime.minute = 0;
                notifyTime.dayState = 62;
                notifyTime.isEnabled = true;
                LocalDBManager.addNewNotifyTime(cntxt, notifyTime);
                Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
            }
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isRunning) {
            isRunning = false;
        }
        finish();
    }
}
