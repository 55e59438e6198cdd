/*
 * Holds one reminder time: hour, minute, a weekday bit mask built from the WeekDayInfo codes, and
 * an enabled flag, stored as one NotifyTimes row. isNowTime checks whether a given instant hits
 * the reminder's hour and minute on one of its chosen days. getRepeatDaysInfo turns the mask into
 * a comma-separated list of short day names, Sunday first.
 */
package com.norlatec.minutebackpainrelief.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotifyTime {

    public int id;
    public int hour;
    public int minute;
    /**
     * Bit 1 << n for weekday n, with Sunday as n = 0. 0 means no day is chosen, so isNowTime never
     * matches.
     */
    public int dayState;
    public boolean isEnabled;

    public NotifyTime(){

    }
    public NotifyTime(int id, int hour, int minute, int dayState, boolean isEnabled){
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.dayState = dayState;
        this.isEnabled = isEnabled;
    }

    /**
     * True if any bit of code is set in dayState, so a code made of several days matches when just
     * one of them is chosen.
     */
    public boolean dayInfoIsSetted(int code){
        return (dayState & code) > 0;
    }

    /**
     * Uses the default calendar and time zone. For example, a reminder at 7:30 with dayState 2
     * matches 7:30:00 to 7:30:59 on a Monday only, and a disabled reminder never matches.
     */
    public boolean isNowTime(long nowMillis) {
        if(!isEnabled)
            return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(nowMillis));

        int nHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nMinute = calendar.get(Calendar.MINUTE);
        // Calendar numbers the days 1 (Sunday) to 7 (Saturday). The chain below maps each one to
        // its WeekDayInfo bit instead of shifting by that number.
        int nWeekDay = calendar.get(Calendar.DAY_OF_WEEK);

        if(nHour == hour && nMinute == minute){
            if(nWeekDay == Calendar.SUNDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_SUNDAY);
            }
            else if(nWeekDay == Calendar.MONDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_MONDAY);
            }
            else if(nWeekDay == Calendar.TUESDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_TUESDAY);
            }
            else if(nWeekDay == Calendar.WEDNESDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_WEDNESDAY);
            }
            else if(nWeekDay == Calendar.THURSDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_THURSDAY);
            }
            else if(nWeekDay == Calendar.FRIDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_FRIDAY);
            }
            else if(nWeekDay == Calendar.SATURDAY){
                return dayInfoIsSetted(WeekDayInfo.CODE_SATURDAY);
            }
        }
        return false;
    }

    public String getRepeatDaysInfo(){
        ArrayList<String> dayList = new ArrayList<String>();
        if(dayInfoIsSetted(WeekDayInfo.CODE_SUNDAY)){
            dayList.add(WeekDayInfo.CODE_SUNDAY_TITLE);
        }
        if(dayInfoIsSetted(WeekDayInfo.CODE_MONDAY)){
            dayList.add(WeekDayInfo.CODE_MONDAY_TITLE);
        }
        if(dayInfoIsSetted(WeekDayInfo.CODE_TUESDAY)){
            dayList.add(WeekDayInfo.CODE_TUESDAY_TITLE);
        }
        if(dayInfoIsSetted(WeekDayInfo.CODE_WEDNESDAY)){
            dayList.add(WeekDayInfo.CODE_WEDNESDAY_TITLE);
        }
        if(dayInfoIsSetted(WeekDayInfo.CODE_THURSDAY)){
            dayList.add(WeekDayInfo.CODE_THURSDAY_TITLE);
        }
        if(dayInfoIsSetted(WeekDayInfo.CODE_FRIDAY)){
            dayList.add(WeekDayInfo.CODE_FRIDAY_TITLE);
        }
        if(dayInfoIsSetted(WeekDayInfo.CODE_SATURDAY)){
            dayList.add(WeekDayInfo.CODE_SATURDAY_TITLE);
        }

        StringBuilder sb = new StringBuilder();

        // A separator goes before every entry but the first. dayState 34 (2 + 32) gives "Mon,
        // Fri", and 0 gives an empty string.
        for(int i = 0; i < dayList.size(); i++){
            if(i == 0){
                sb.append(dayList.get(i));
            }
            else{
                sb.append(", ");
                sb.append(dayList.get(i));
            }
        }
        return sb.toString();
    }

}
