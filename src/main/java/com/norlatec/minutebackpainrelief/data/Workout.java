/*
 * A workout row: its type, start time and duration.
 */
package com.norlatec.minutebackpainrelief.data;

public class Workout {
    public int id;
    public int type;

    public long time;
    public long duration;
}
