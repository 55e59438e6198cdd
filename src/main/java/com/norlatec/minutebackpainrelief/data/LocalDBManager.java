/*
 * Offers static one-call access to the alarm and workout data, each call fetching the
 * LocalDBHelper singleton from the application context. Reads swallow every exception and return
 * an empty list instead. Writes delegate to the helper, then call popUpDataBase to copy the
 * database file to external storage. Any exception from either step turns the result into false.
 * Null items and lists are rejected before the database is touched.
 */
package com.norlatec.minutebackpainrelief.data;

import android.content.Context;

import java.util.ArrayList;

public class LocalDBManager {

    public static ArrayList<NotifyTime> getAllNotifyTime(Context context) {
        ArrayList<NotifyTime> result = new ArrayList<>();
        try {
            // The application context is passed because the helper keeps its context in a static
            // field for the life of the process.
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            result = db.getAllNotifyTime();
        } catch (Exception ex) {
        }
        return result;
    }

    public static boolean addNewNotifyTime(Context context, NotifyTime item) {
        if(item == null)
            return false;

        boolean result = false;
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            result = db.addNewNotifyTime(item);
            // The copy runs only after the row is written. If the copy throws, the method reports
            // false even though the new row stays in the database.
            db.popUpDataBase();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static boolean removeNotifyTime(Context context, NotifyTime item) {
        if(item == null)
            return false;

        boolean result = false;
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            result = db.removeNotifyTimeItem(item);
            db.popUpDataBase();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static boolean updateNotifyTime(Context context, NotifyTime item) {
        if(item == null)
            return false;

        boolean result = false;
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            result = db.updateNotifyTime(item);
            db.popUpDataBase();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static boolean removeNotifyTimes(Context context, ArrayList<NotifyTime> items) {
        if(items == null)
            return false;

        boolean result = false;
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            // True only if every delete in the list ran without an exception; see
            // removeNotifyTimes in the helper.
            result = db.removeNotifyTimes(items);
            db.popUpDataBase();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }


    public static boolean removeAllNotifyTime(Context context) {
        boolean result = false;
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            result = db.removeAllNotifies();
            db.popUpDataBase();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static ArrayList<Workout> getWorkouts(Context context, long timeFrom, long timeTo) {
        ArrayList<Workout> result = new ArrayList<>();
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            // An exception while getting the helper leaves the empty list from above; the helper's
            // own read errors return its partial list.
            result = db.getWorkouts(timeFrom, timeTo);
        } catch (Exception ex) {
        }
        return result;
    }

    public static boolean addNewWorkout(Context context, Workout item) {
        if(item == null)
            return false;

        boolean result = false;
        try {
            LocalDBHelper db = LocalDBHelper.getDB(context.getApplicationContext());
            result = db.addNewWorkout(item);
            db.popUpDataBase();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }
}
