/*
 * Checks that the calendar tab's workout count and per-day chart line follow the month on show.
 * Each test stores workouts in the local database with storeWorkoutAt, then builds
 * TabCalendarActivity; its first assertion, made straight after setup, expects those workouts
 * already counted. The month is then changed, by clicking the header's next button or by calling
 * onMonthChanged. assertMonthShows reads the info text and the entries of the chart's first line
 * data set.
 */
package com.norlatec.minutebackpainrelief.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.norlatec.minutebackpainrelief.AppTest;
import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.Workout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

public class CalendarTest extends AppTest {
    private TabCalendarActivity calendar;

    /**
     * Works on a clone, so the month calendar passed in stays at its 1st and can be reused;
     * minutes and seconds come from it (zero after firstOfMonth). For example, (thisMonth, 3, 18)
     * stores 18:00 on the 3rd.
     */
    private static void storeWorkoutAt(Calendar day, int dayOfMonth, int hour) {
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        time.set(Calendar.HOUR_OF_DAY, hour);
        Workout workout = new Workout();
        workout.time = time.getTimeInMillis();
        LocalDBManager.addNewWorkout(RuntimeEnvironment.getApplication(), workout);
    }

    private static Calendar firstOfMonth(int year, int month) {
        Calendar first = Calendar.getInstance();
        // clear() zeroes the time fields that getInstance filled with the current time, so the 1st
        // starts exactly at midnight, which the boundary test depends on.
        first.clear();
        first.set(year, month, 1);
        return first;
    }

    /**
     * perDay[i] is the expected value for day i + 1; the chart must hold exactly one entry per
     * day, in order, and the delta of 0 asks for exact float values.
     */
    private void assertMonthShows(int count, int... perDay) {
        assertEquals("Workouts this month: " + count,
                ((TextView) calendar.findViewById(R.id.workoutInfoTv)).getText().toString());
        List<Entry> entries = ((CombinedChart) calendar.findViewById(R.id.chart1))
                .getData().getLineData().getDataSets().get(0).getYVals();
        assertEquals(perDay.length, entries.size());
        for (int day = 0; day < perDay.length; day++)
            assertEquals(perDay[day], entries.get(day).getVal(), 0);
    }

    @Test
    public void eachMonthShowsItsOwnCountAndDays() {
        Calendar now = Calendar.getInstance();
        Calendar thisMonth = firstOfMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        Calendar nextMonth = (Calendar) thisMonth.clone();
        nextMonth.add(Calendar.MONTH, 1);
        // Two workouts on the 3rd, one on the 5th and one next month, which must not count: the
        // total is 3, at indices 2 and 4.
        storeWorkoutAt(thisMonth, 3, 10);
        storeWorkoutAt(thisMonth, 3, 18);
        storeWorkoutAt(thisMonth, 5, 9);
        storeWorkoutAt(nextMonth, 2, 9);
        calendar = Robolectric.buildActivity(TabCalendarActivity.class).setup().get();
        // One slot per day of the current month, for example 30 for April.
        int[] perDay = new int[thisMonth.getActualMaximum(Calendar.DAY_OF_MONTH)];
        perDay[2] = 2;
        perDay[4] = 1;
        assertMonthShows(3, perDay);

        // The calendar's button to the next month.
        ViewGroup header = (ViewGroup) ((ViewGroup) calendar.findViewById(R.id.calendar)).getChildAt(0);
        // Child 0 of the header is the previous button and child 1 the title, so child 2 moves the
        // view one month on.
        header.getChildAt(2).performClick();
        perDay = new int[nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH)];
        perDay[1] = 1;
        assertMonthShows(1, perDay);
    }

    @Test
    public void monthEndsAtMidnightOnTheFirstAndDecemberRollsIntoJanuary() {
        Calendar december = firstOfMonth(2026, Calendar.DECEMBER);
        // 23:00 on 31 December counts for December, while midnight exactly on 1 January counts
        // only for January: each month's range ends at the start of the next.
        storeWorkoutAt(december, 31, 23);
        storeWorkoutAt(firstOfMonth(2027, Calendar.JANUARY), 1, 0);
        calendar = Robolectric.buildActivity(TabCalendarActivity.class).setup().get();
        // Months are zero-based as Calendar counts them, so December is 11, and moving to January
        // also moves the year.
        calendar.onMonthChanged(2026, Calendar.DECEMBER);
        int[] perDay = new int[31];
        perDay[30] = 1;
        assertMonthShows(1, perDay);
        calendar.onMonthChanged(2027, Calendar.JANUARY);
        perDay = new int[31];
        perDay[0] = 1;
        assertMonthShows(1, perDay);
    }
}
