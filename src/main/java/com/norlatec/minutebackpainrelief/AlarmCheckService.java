package com.norlatec.minutebackpainrelief;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.norlatec.minutebackpainrelief.activity.SplashActivity;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;

/**
 * Checks the stored reminders at the start of every minute and posts a notification, which opens
 * the app, for each one that is due.
 */
public class AlarmCheckService extends Service {
    private static final String CHANNEL_ID = "reminders";
    private static final long MINUTE = 60 * 1000L;

    private final Handler checkHandler = new Handler();

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (NotifyTime notifyTime : LocalDBManager.getAllNotifyTime(AlarmCheckService.this)) {
                if (notifyTime.isNowTime(now))
                    showNotification(notifyTime);
            }
            checkHandler.postDelayed(this, MINUTE - now % MINUTE);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkHandler.removeCallbacks(checkTask);
        checkHandler.post(checkTask);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        checkHandler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    private void showNotification(NotifyTime notifyTime) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        PendingIntent openApp = PendingIntent.getActivity(this, 0,
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(getString(R.string.notify_title))
                .setContentText(getString(R.string.notify_text))
                .setContentIntent(openApp)
                .setAutoCancel(true);
        manager.notify(notifyTime.id, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
