/*
 * Gives one bit per weekday, Sunday at bit 0 up to Saturday at bit 6, so any set of days fits in a
 * value from 0 to 127. It also gives each day a three-letter English label for display.
 */
package com.norlatec.minutebackpainrelief.data;

public class WeekDayInfo {

    public static final int CODE_SUNDAY = 1 << 0;
    public static final int CODE_MONDAY = 1 << 1;
    public static final int CODE_TUESDAY = 1 << 2;
    public static final int CODE_WEDNESDAY = 1 << 3;
    public static final int CODE_THURSDAY = 1 << 4;
    public static final int CODE_FRIDAY = 1 << 5;
    public static final int CODE_SATURDAY = 1 << 6;

    public static final String CODE_SUNDAY_TITLE = "Sun";
    public static final String CODE_MONDAY_TITLE = "Mon";
    public static final String CODE_TUESDAY_TITLE = "Tue";
    public static final String CODE_WEDNESDAY_TITLE = "Wed";
    public static final String CODE_THURSDAY_TITLE = "Thu";
    public static final String CODE_FRIDAY_TITLE = "Fri";
    public static final String CODE_SATURDAY_TITLE = "Sat";
}
