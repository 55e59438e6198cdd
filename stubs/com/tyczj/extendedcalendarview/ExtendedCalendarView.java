/*
 * Small working replacement for the ExtendedCalendarView library, which no registry serves, with
 * only the members that the app calls: it shows a month's days under buttons to the month before
 * and after, reports a change of month with the month zero-based, as Calendar counts, and reports
 * a tapped day.
 */
package com.tyczj.extendedcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class ExtendedCalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChanged(int year, int month);
    }

    public interface OnDayClickListener {
        void onDayClicked(AdapterView<?> adapterView, View view, int position, long id, Day day);
    }

    private final Calendar month = Calendar.getInstance();
    private final TextView monthTitle;
    private final ArrayAdapter<String> days;
    // Blank cells before the 1st, so that each day stands under its weekday.
    private int firstDayOffset;
    private OnMonthChangeListener monthChangeListener;
    private OnDayClickListener dayClickListener;

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.addView(monthButton(context, "<", -1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(monthButton(context, ">", 1));
        addView(header);

        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        days = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        grid.setAdapter(days);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int dayOfMonth = position - firstDayOffset + 1;
                if (dayOfMonth >= 1 && dayClickListener != null)
                    dayClickListener.onDayClicked(parent, view, position, id,
                            new Day(month.get(Calendar.YEAR), month.get(Calendar.MONTH), dayOfMonth));
            }
        });
        addView(grid);
        showMonth();
    }

    private Button monthButton(Context context, String text, final int monthStep) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                month.add(Calendar.MONTH, monthStep);
                showMonth();
                if (monthChangeListener != null)
                    monthChangeListener.onMonthChanged(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
            }
        });
        return button;
    }

    private void showMonth() {
        monthTitle.setText(String.format("%tB %<tY", month));
        firstDayOffset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        days.clear();
        for (int i = 0; i < firstDayOffset; i++)
            days.add("");
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++)
            days.add(String.valueOf(day));
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }
}
