package com.norlatec.minutebackpainrelief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;
import com.norlatec.minutebackpainrelief.data.Workout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DataTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static Workout workout(int type, long time) {
        Workout workout = new Workout();
        workout.type = type;
        workout.time = time;
        return workout;
    }

    @Test
    public void bundledDatabaseIsCopiedOnFirstUseAndEachWriteIsCopiedOut() {
        File copy = new File(Environment.getExternalStorageDirectory(), "6MinuteBackPainRelief/playlist.mp3");
        assertEquals(0, LocalDBManager.getAllNotifyTime(app).size());
        assertTrue(app.getDatabasePath("alarmlist.db").exists());
        assertTrue(!copy.exists());
        assertTrue(LocalDBManager.addNewWorkout(app, workout(1, 1000)));
        assertEquals(app.getDatabasePath("alarmlist.db").length(), copy.length());
    }

    @Test
    public void remindersAreAddedUpdatedAndRemovedOneSeveralOrAll() {
        for (int hour = 6; hour < 11; hour++)
            assertTrue(LocalDBManager.addNewNotifyTime(app, new NotifyTime(0, hour, 30, 62, true)));
        ArrayList<NotifyTime> stored = LocalDBManager.getAllNotifyTime(app);
        assertEquals(5, stored.size());

        NotifyTime first = stored.get(0);
        first.hour = 7;
        first.minute = 15;
        first.dayState = 65;
        first.isEnabled = false;
        assertTrue(LocalDBManager.updateNotifyTime(app, first));
        NotifyTime updated = LocalDBManager.getAllNotifyTime(app).get(0);
        assertEquals(first.id, updated.id);
        assertEquals(7, updated.hour);
        assertEquals(15, updated.minute);
        assertEquals(65, updated.dayState);
        assertEquals(false, updated.isEnabled);

        assertTrue(LocalDBManager.removeNotifyTime(app, stored.get(1)));
        assertTrue(LocalDBManager.removeNotifyTimes(app, new ArrayList<>(Arrays.asList(stored.get(2), stored.get(3)))));
        ArrayList<NotifyTime> left = LocalDBManager.getAllNotifyTime(app);
        assertEquals(2, left.size());
        assertEquals(first.id, left.get(0).id);
        assertEquals(stored.get(4).id, left.get(1).id);

        assertTrue(LocalDBManager.removeAllNotifyTime(app));
        assertEquals(0, LocalDBManager.getAllNotifyTime(app).size());
    }

    @Test
    public void workoutsAreListedFromTheStartOfTheRangeUpToItsEnd() {
        for (long time : new long[]{999, 1000, 1500, 2000})
            LocalDBManager.addNewWorkout(app, workout((int) time, time));
        ArrayList<Workout> listed = LocalDBManager.getWorkouts(app, 1000, 2000);
        assertEquals(2, listed.size());
        assertEquals(1000, listed.get(0).time);
        assertEquals(1000, listed.get(0).type);
        assertEquals(1500, listed.get(1).time);
    }
}
