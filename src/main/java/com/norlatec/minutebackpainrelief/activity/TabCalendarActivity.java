/*
 * Shows a month calendar with a line chart of workouts per day and a total count for the month. On
 * create, and on each month change, updateMonthInformation queries the workouts between the
 * month's first day and the next month's first day. It tallies them by day of month, writes the
 * total into the info text and rebuilds the chart data from those tallies. The calendar view
 * drives updates through the listener callbacks this class implements.
 */
package com.norlatec.minutebackpainrelief.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.Workout;
import com.tyczj.extendedcalendarview.Day;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.ArrayList;
import java.util.Calendar;

public class TabCalendarActivity extends BaseActivity implements
        ExtendedCalendarView.OnMonthChangeListener,
        ExtendedCalendarView.OnDayClickListener
{
    ExtendedCalendarView calendarView;

    TextView workoutInfoTv;

    private CombinedChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tabcalendar);

        // Supplies the current year and month for the first chart update.
        final Calendar c = Calendar.getInstance();
        calendarView = findViewById(R.id.calendar);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDayClickListener(this);

        workoutInfoTv = findViewById(R.id.workoutInfoTv);

        mChart = findViewById(R.id.chart1);
        mChart.setDescription("");
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);

        mChart.setDrawBarShadow(false);

        // draw bars behind lines
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        // Calendar.MONTH is zero-based, so January is passed as 0.
        updateMonthInformation(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }

    /**
     * Counts workouts per day of the given month and redraws the summary text and chart; both are
     * rebuilt from scratch on each call.
     */
    private void updateMonthInformation(int year, int month) {
        Calendar startDate = Calendar.getInstance();
        // Start is midnight on the first of the month, with milliseconds cleared so the bound is
        // exact.
        startDate.set(year, month, 1, 0, 0, 0);
        startDate.clear(Calendar.MILLISECOND);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, 1, 0, 0, 0);
        endDate.clear(Calendar.MILLISECOND);
        // End is the first of the following month; adding one month rolls December over into
        // January of the next year.
        endDate.add(Calendar.MONTH, 1);

        // Number of days in that month, e.g. 29 for February 2024, which sizes both the count
        // array and the chart labels.
        int monthDays = startDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[] daysArray = new int[monthDays];

        int totalWorkouts = 0;
        ArrayList<Workout> listWorkouts = LocalDBManager.getWorkouts(cntxt, startDate.getTimeInMillis(), endDate.getTimeInMillis());
        Calendar calendar = Calendar.getInstance();
        for(Workout workout: listWorkouts)
        {
            calendar.setTimeInMillis(workout.time);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Days of the month start at 1, so a workout on the 15th is counted in daysArray[14].
            daysArray[day - 1]++;
            totalWorkouts++;
        }
        workoutInfoTv.setText(String.format(getString(R.string.workout_title_format), totalWorkouts));

        String[] dayLabels = new String[monthDays];
        for (int i = 0; i < monthDays; i++) {
            // Labels are the day numbers "1" through monthDays, one per x position.
            dayLabels[i] = String.format("%d", i + 1);
        }

        CombinedData data = new CombinedData(dayLabels);

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();

        for (int index = 0; index < monthDays; index++) {
            // One point per day, with the count as the value and the zero-based day index as the x
            // position, so days without workouts plot as zero.
            entries.add(new Entry(daysArray[index], index));
        }

        LineDataSet set = new LineDataSet(entries, "Workout");
        set.setColor(Color.rgb(100, 189, 69));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(100, 189, 69));
        set.setCircleSize(2f);
        set.setFillColor(Color.rgb(100, 189, 69));
        set.setDrawCubic(true);
        set.setDrawValues(true);
        set.setValueTextSize(8f);
        set.setValueTextColor(Color.rgb(100, 189, 69));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);
        data.setData(d);
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void onMonthChanged(int year, int month) {
        // Reloads the counts and the chart whenever the calendar shows a different month.
        updateMonthInformation(year, month);
    }

    private float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    @Override
    public void onDayClicked(AdapterView<?> adapterView, View view, int i, long l, Day day) {

    }
}
