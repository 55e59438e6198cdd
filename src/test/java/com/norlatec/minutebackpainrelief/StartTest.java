package com.norlatec.minutebackpainrelief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norlatec.minutebackpainrelief.activity.GuideActivity;
import com.norlatec.minutebackpainrelief.activity.MainActivity;
import com.norlatec.minutebackpainrelief.activity.SplashActivity;
import com.norlatec.minutebackpainrelief.activity.TabCalendarActivity;
import com.norlatec.minutebackpainrelief.activity.TabWorkoutActivity;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class StartTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the splash and lets its 3 s pass; back is pressed first when asked. */
    private Activity splash(boolean pressBack) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (pressBack)
            splash.onBackPressed();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void firstLaunchSeedsTheReminderAndOpensTheGuideThenTheMainScreen() throws Exception {
        Activity splash = splash(false);
        assertEquals(AlarmCheckService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ArrayList<NotifyTime> reminders = LocalDBManager.getAllNotifyTime(app);
        assertEquals(1, reminders.size());
        NotifyTime seeded = reminders.get(0);
        assertEquals(9, seeded.hour);
        assertEquals(0, seeded.minute);
        assertEquals("Mon, Tue, Wed, Thu, Fri", seeded.getRepeatDaysInfo());
        assertTrue(seeded.isEnabled);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btnGuideStart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensTheMainScreenAndSeedsNothing() throws Exception {
        splash(false);
        LocalDBManager.removeAllNotifyTime(app);
        Activity splash = splash(false);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, LocalDBManager.getAllNotifyTime(app).size());
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        Activity splash = splash(true);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenHoldsFourTabsAndShowsTheCalendar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, main.getTabWidget().getTabCount());
        assertTrue(main.getCurrentActivity() instanceof TabWorkoutActivity);
        MainActivity.me.showCalendarTab();
        assertTrue(main.getCurrentActivity() instanceof TabCalendarActivity);
    }
}
