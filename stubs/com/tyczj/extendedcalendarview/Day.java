/*
 * Part of the small working replacement for the ExtendedCalendarView library (see
 * ExtendedCalendarView): a tapped day, its month zero-based.
 */
package com.tyczj.extendedcalendarview;

public class Day {
    public final int year;
    public final int month;
    public final int day;

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
