package com.norlatec.minutebackpainrelief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.norlatec.minutebackpainrelief.activity.SplashActivity;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

public class ReminderServiceTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderDueNowIsNotifiedUnlessOffOrNotSetForToday() throws Exception {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.SECOND) > 55) {
            Thread.sleep(5000);
            now = Calendar.getInstance();
        }
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int today = 1 << (now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        LocalDBManager.addNewNotifyTime(app, new NotifyTime(0, hour, minute, today, true));
        LocalDBManager.addNewNotifyTime(app, new NotifyTime(0, hour, minute, today, false));
        LocalDBManager.addNewNotifyTime(app, new NotifyTime(0, hour, minute, 127 & ~today, true));
        int dueId = LocalDBManager.getAllNotifyTime(app).get(0).id;

        Robolectric.buildService(AlarmCheckService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(dueId);
        assertNotNull(notification);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
