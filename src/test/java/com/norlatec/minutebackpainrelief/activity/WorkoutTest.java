/*
 * Plays the workout tab inside MainActivity on Robolectric's main looper, whose clock moves only
 * when a test passes time. openWorkoutTab builds a new MainActivity each call and takes its
 * current tab. Clicks press the tab's buttons and pass() advances the clock so the workout timer
 * ticks. Stored workouts are read from LocalDBManager over all time. The tests cover a full run
 * with rests and sounds, sharing, repeating and leaving, the daily change of exercise group,
 * pausing, opening the video, and skipping forward and back.
 */
package com.norlatec.minutebackpainrelief.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlatec.minutebackpainrelief.AppTest;
import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.Workout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

public class WorkoutTest extends AppTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TabWorkoutActivity workout;

    private void openWorkoutTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Right after setup the workout tab is MainActivity's current one; each call replaces
        // controller, main and workout.
        workout = (TabWorkoutActivity) main.getCurrentActivity();
    }

    private void click(int id) {
        workout.findViewById(id).performClick();
    }

    private void pass(long seconds) {
        // Runs every main-looper task that falls due within the given span of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Each 50 ms tick waits for the screen's frame too, so the clock is let run until the view shows. */
    private void passUntilShown(int id) {
        // At most 600 steps of one second, ten minutes of clock, stopping as soon as the view
        // shows; the assertion fails if it never does.
        for (int second = 0; second < 600 && !shown(id); second++)
            pass(1);
        assertTrue(shown(id));
    }

    private void assertNoTick() {
        // If passedTime is unchanged after a whole second of clock, the timer has stopped.
        long at = workout.passedTime;
        pass(1);
        assertEquals(at, workout.passedTime);
    }

    private String text(int id) {
        return ((TextView) workout.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return workout.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private ArrayList<Workout> storedWorkouts() {
        // The range 0 to Long.MAX_VALUE takes every stored workout, whatever its time.
        return LocalDBManager.getWorkouts(app, 0, Long.MAX_VALUE);
    }

    @Test
    public void wholeWorkoutRunsThreeExercisesWithRestsStoresEachAndStops() {
        openWorkoutTab();
        assertFalse(shown(R.id.panelMedias));
        click(R.id.btnStart);
        assertTrue(shown(R.id.panelRunning));
        assertTrue(shown(R.id.panelMedias));
        assertEquals("Exercise 1", text(R.id.exerciseTitleTv));
        assertEquals("90", text(R.id.timeTv));
        // When the first rest shows, exactly one workout is stored, so each exercise is stored as
        // it ends.
        passUntilShown(R.id.restTitleTv);
        assertEquals(1, storedWorkouts().size());
        // The exercise animation shows again once the rest is over, now for the second of three.
        passUntilShown(R.id.gifMovieView);
        assertEquals("Exercise2/3", text(R.id.exerciseIdxTv));
        passUntilShown(R.id.panelComplete);
        // After completion the timer stops ticking.
        assertNoTick();
        ArrayList<Workout> stored = storedWorkouts();
        assertEquals(3, stored.size());
        for (int i = 0; i < 3; i++)
            assertEquals(i, stored.get(i).type);
        for (int cue : new int[]{R.raw.ding, R.raw.ready_to_go, R.raw.youredoinggood, R.raw.half_way_through,
                R.raw.almost_done, R.raw.excellent, R.raw.rest_and_take_breath, R.raw.workout_complete})
            assertTrue(shadowOf(workout.beepPool).wasResourcePlayed(cue));

        click(R.id.btnShareWorkout);
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT, whose text is the
        // share_workout_body string.
        Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_workout_body), share.getStringExtra(Intent.EXTRA_TEXT));

        // Repeat starts the run again from the first of three.
        click(R.id.btnRepeat);
        assertTrue(shown(R.id.panelRunning));
        assertEquals("Exercise1/3", text(R.id.exerciseIdxTv));

        // Done switches MainActivity to the calendar tab.
        click(R.id.btnDone);
        assertTrue(main.getCurrentActivity() instanceof TabCalendarActivity);
    }

    @Test
    public void groupMovesOnOnlyWhenTheDayChanges() {
        openWorkoutTab();
        workout.cfg.set("workout_group", 1);
        // last_time is stored as text in milliseconds; setting it one day back makes the next open
        // see a new day.
        workout.cfg.set("last_time", "" + (System.currentTimeMillis() - DAY));
        openWorkoutTab();
        click(R.id.btnStart);
        assertEquals("Exercise 7", text(R.id.exerciseTitleTv));
        // Opening again on the same day keeps Exercise 7, so the group moves on only once per
        // change of day.
        openWorkoutTab();
        click(R.id.btnStart);
        assertEquals("Exercise 7", text(R.id.exerciseTitleTv));
        // One more day back moves the group again, and the first exercise is now Exercise 1.
        workout.cfg.set("last_time", "" + (System.currentTimeMillis() - DAY));
        openWorkoutTab();
        click(R.id.btnStart);
        assertEquals("Exercise 1", text(R.id.exerciseTitleTv));
    }

    @Test
    public void pauseAndResumeKeepTheTimeAndVideoOrLeavingPauses() {
        openWorkoutTab();
        click(R.id.btnStart);
        pass(10);
        click(R.id.btnPause);
        assertTrue(shown(R.id.panelPaused));
        long pausedAt = workout.passedTime;
        pass(60);
        // A minute of clock while paused leaves passedTime where it was.
        assertEquals(pausedAt, workout.passedTime);
        click(R.id.btnResume);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // After resume, 50 ms of clock adds exactly 50 to passedTime, so it counts milliseconds
        // with a tick every 50 ms.
        assertEquals(pausedAt + 50, workout.passedTime);

        click(R.id.btnVideo);
        // The video button pauses the workout before it opens the video.
        assertTrue(shown(R.id.panelPaused));
        Intent video = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video opened is entry 0 of instruction_videos, the one for the first exercise.
        assertEquals(app.getResources().getStringArray(R.array.instruction_videos)[0], video.getDataString());

        click(R.id.btnPlayForward);
        assertTrue(shown(R.id.panelRunning));
        // Pausing the activity itself pauses the workout and stops its timer.
        controller.pause();
        assertTrue(shown(R.id.panelPaused));
        assertNoTick();
    }

    @Test
    public void backOnTheFirstStaysAndForwardOnTheLastCompletesAndStopsWithoutStoring() {
        openWorkoutTab();
        click(R.id.btnStart);
        // Going back from the first exercise stays on it.
        click(R.id.btnPlayBackward);
        assertEquals("Exercise1/3", text(R.id.exerciseIdxTv));
        click(R.id.btnPlayForward);
        click(R.id.btnPlayForward);
        assertEquals("Exercise3/3", text(R.id.exerciseIdxTv));
        click(R.id.btnPlayBackward);
        assertEquals("Exercise2/3", text(R.id.exerciseIdxTv));
        click(R.id.btnPlayForward);
        // The audio box is clicked before the last skip, and afterwards the completion sound is
        // never played.
        click(R.id.chkAudio);
        click(R.id.btnPlayForward);
        assertTrue(shown(R.id.panelComplete));
        assertNoTick();
        // Completing by skipping, with no exercise run to its end, stores nothing.
        assertEquals(0, storedWorkouts().size());
        assertFalse(shadowOf(workout.beepPool).wasResourcePlayed(R.raw.workout_complete));
    }
}
