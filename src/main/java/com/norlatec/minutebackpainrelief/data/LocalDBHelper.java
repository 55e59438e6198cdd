/*
 * Keeps one app-wide SQLite handle on a database file that is copied from the app's assets on
 * first use. getDB creates the single helper. Its constructor fixes the file path, copies
 * db/alarmlist.db into the app's database directory if no readable database is there yet, and
 * opens its own read/write handle. Every query goes through that handle. The NotifyTimes methods
 * map rows to NotifyTime objects, with the day mask in the state column. The Workout methods read
 * and append rows filtered by time. Each single write runs in its own transaction. popUpDataBase
 * copies the whole file out to external storage and is called by LocalDBManager after each write.
 */
package com.norlatec.minutebackpainrelief.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LocalDBHelper extends SQLiteOpenHelper {

    /**
     * Singleton set by getDB. It is never cleared, so every later caller shares this helper and
     * its handle.
     */
    private static LocalDBHelper instancia = null;
    private static final int DATABASE_VERSION = 1;

    private static String DB_NAME = "alarmlist.db";

    /**
     * Static, and filled only by the constructor. checkDataBase, copyDataBase and popUpDataBase
     * all rely on it being set first.
     */
    private static String DB_PATH = "";
    private static Context ctx;

    private static String TABLE_ALARM = "NotifyTimes";
    private static String FIELD_ALARM_ID = "id";
    private static String FIELD_ALARM_HOUR = "hour";
    private static String FIELD_ALARM_MINUTE = "minute";
    private static String FIELD_ALARM_STATE = "state";
    private static String FIELD_ALARM_ENABLED = "enabled";

    private static String TABLE_WORKOUT = "Workout";
    private static String FIELD_WORKOUT_ID = "id";
    private static String FIELD_WORKOUT_TYPE = "type";
    private static String FIELD_WORKOUT_TIME = "time";
    private static String FIELD_WORKOUT_DURATION = "duration";


    /**
     * Creates the helper, copying the bundled database from the assets
     * if it does not exist yet, and opens it for reading and writing.
     *
     * @param context Context responsible for the DB.
     */
    LocalDBHelper(Context context) throws Exception {
        super(context, DB_NAME, null, DATABASE_VERSION);
        try {
            ctx = context;
            // Resolves the default database location for DB_NAME, so the copied file sits where
            // SQLiteOpenHelper would look for it.
            DB_PATH = ctx.getDatabasePath(DB_NAME).getAbsolutePath();

            createDataBase();
            // Opened only after createDataBase, so this handle sees the copied file rather than an
            // empty one.
            db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException ex) {
            db.close();
        }
    }

    /**
     * Synchronized so two threads cannot both build the helper. Only the first context is kept;
     * contexts passed later are ignored.
     */
    public static synchronized LocalDBHelper getDB(Context ctx) throws Exception {
        if (instancia == null) {
            instancia = new LocalDBHelper(ctx);
        }
        return instancia;
    }

    /**
     * The handle that all query, insert, update and delete calls use, rather than
     * getReadableDatabase or getWritableDatabase.
     */
    private SQLiteDatabase db;

    /**
     * Closes the database
     */
    public synchronized void close() {
        if (db != null) {
            db.close();
            super.close();
        }
    }


    private void copyDataBase() throws IOException {

        // Streams the bundled asset into DB_PATH in 1024-byte chunks. Any existing file there is
        // overwritten.
        InputStream myInput = ctx.getAssets().open("db/" + DB_NAME);
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(DB_PATH);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; a 0 result ends it too.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }
    }

    public void popUpDataBase() throws IOException {
        InputStream myInput = new FileInputStream(DB_PATH);
        OutputStream myOutput = null;
        try {
            // Copies the open database file byte for byte to playlist.mp3 in a
            // 6MinuteBackPainRelief folder under external storage. The folder is created if
            // missing and any earlier copy is deleted first. An IOException from either stream
            // reaches the caller.
            String path = Environment.getExternalStorageDirectory() + "/6MinuteBackPainRelief";

            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, "playlist.mp3");
            if (file.exists()) {
                file.delete();
            }
            myOutput = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }
    }

    private void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();
        if (dbExist == false) {

            // Makes SQLiteOpenHelper create the database directory and an empty file. onCreate is
            // empty, so no tables are made, and copyDataBase then overwrites the file with the
            // asset.
            this.getReadableDatabase();

            copyDataBase();
        }
    }

    /**
     * Executes the real validation if the DB already exists
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // An SQLiteException here means no usable file at DB_PATH, which leaves checkDB null.
            // A handle that did open is closed at once, since the check needs only the result.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does not exist yet
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    public Cursor getData(int modoObtencion, String table, String[] camposc, String where, String[] parametrosc, String order) {
        Cursor c = null;
        try {
            // Each call is wrapped in a transaction. On an exception the transaction ends without
            // setTransactionSuccessful, so it rolls back, and the method returns null.
            db.beginTransaction();
            c = db.query(table, camposc, where, parametrosc, null, null, order);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            db.endTransaction();
            return null;
        }
        db.endTransaction();
        return c;
    }

    public long insertData(ContentValues valores, String tabla) {
        long numero_fila = -1;
        try {
            db.beginTransaction();
            // SQLiteDatabase.insert itself returns -1 on failure, so -1 covers both that and a
            // thrown exception. Callers treat any value >= 0 as success.
            numero_fila = db.insert(tabla, null, valores);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Error insert Data", e.getMessage());
            db.endTransaction();
            return numero_fila;
        }
        db.endTransaction();
        return numero_fila;
    }

    public int updateData(ContentValues values, String table, String whereClause, String[] whereArgs) {
        int numero_fila = -1;
        try {
            db.beginTransaction();
            // Returns the number of changed rows, so 0 means no row matched, and -1 means an
            // exception.
            numero_fila = db.update(table, values, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Error update Data", e.getMessage());
            db.endTransaction();
            return numero_fila;
        }
        db.endTransaction();
        return numero_fila;
    }

    public int deleteData(String table, String whereClause, String[] whereArgs) {
        int numero_fila = -1;
        try {
            db.beginTransaction();
            // Returns the number of deleted rows; 0 when nothing matched, -1 when an exception was
            // thrown.
            numero_fila = db.delete(table, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            db.endTransaction();
            return -1;
        }
        db.endTransaction();
        return numero_fila;
    }

    public ArrayList<NotifyTime> getAllNotifyTime(){
        ArrayList<NotifyTime> alarms = new ArrayList();
        try{
            // Reads every alarm row in table order. On any exception it logs and returns the
            // alarms collected so far, possibly none.
            String sql = "SELECT * FROM NotifyTimes;";
            Cursor c = db.rawQuery(sql, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int id = c.getInt(c.getColumnIndex(FIELD_ALARM_ID));
                    int hour = c.getInt(c.getColumnIndex(FIELD_ALARM_HOUR));
                    int minute = c.getInt(c.getColumnIndex(FIELD_ALARM_MINUTE));

                    int state = c.getInt(c.getColumnIndex(FIELD_ALARM_STATE));
                    int enabled = c.getInt(c.getColumnIndex(FIELD_ALARM_ENABLED));

                    NotifyTime alarm = new NotifyTime();
                    alarm.id = id;
                    alarm.hour = hour;
                    alarm.minute = minute;
                    alarm.dayState = state;
                    // The stored integer becomes a boolean: any positive value counts as enabled.
                    alarm.isEnabled = enabled > 0;

                    alarms.add(alarm);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception ex){
            Log.d("ERROR RelPIG", "ERROR");
            ex.printStackTrace();
        }
        return alarms;
    }

    public boolean addNewNotifyTime(NotifyTime item){
        ContentValues cv = new ContentValues();
        // item.id is not written here, and it is not updated from the row id that insertData
        // returns.
        cv.put(FIELD_ALARM_HOUR, item.hour);
        cv.put(FIELD_ALARM_MINUTE, item.minute);
        cv.put(FIELD_ALARM_STATE, item.dayState);
        cv.put(FIELD_ALARM_ENABLED, item.isEnabled?1:0);
        long id = insertData(cv, TABLE_ALARM);
        return (id >= 0);
    }

    public boolean removeNotifyTimeItem(NotifyTime item){
        if(item == null)
            return false;
        String where = "id=?";
        String[] parms = new String[1];
        parms[0] = String.valueOf(item.id);
        // True whenever no exception occurred, even if no row had this id, since 0 deleted rows
        // passes the >= 0 test.
        return deleteData(TABLE_ALARM, where, parms) >= 0;
    }

    public boolean removeNotifyTimes(ArrayList<NotifyTime> items){
        if(items == null)
            return false;
        String where = "id=?";
        String[] parms = new String[1];
        boolean removed = true;
        // One where-argument array is reused for each id. A failed delete does not stop the loop;
        // it only makes the result false. An empty list returns true.
        for(int i = 0; i < items.size(); i++) {
            parms[0] = String.valueOf(items.get(i).id);
            if (deleteData(TABLE_ALARM, where, parms) < 0)
                removed = false;
        }
        return removed;
    }

    public boolean updateNotifyTime(NotifyTime item){
        ContentValues cv = new ContentValues();
        cv.put(FIELD_ALARM_HOUR, item.hour);
        cv.put(FIELD_ALARM_MINUTE, item.minute);
        cv.put(FIELD_ALARM_STATE, item.dayState);
        cv.put(FIELD_ALARM_ENABLED, item.isEnabled?1:0);

        int result = updateData(cv, TABLE_ALARM, "id = ?", new String[]{""+item.id});
        return result >= 0;

    }

    public boolean removeAllNotifies(){
        // A null where clause makes delete remove every alarm row.
        return deleteData(TABLE_ALARM, null, null) >= 0;
    }

    public ArrayList<Workout> getWorkouts(long startTime, long endTime){
        ArrayList<Workout> workouts = new ArrayList();
        try{
            // Half-open range: with startTime 1000 and endTime 2000, rows with time 1000 and 1999
            // are returned, but 2000 is not. Both bounds are longs, so the concatenated text is
            // plain numbers.
            String sql = "SELECT * FROM " + TABLE_WORKOUT + " WHERE "+ FIELD_WORKOUT_TIME + " >= " + startTime
                   + " AND " + FIELD_WORKOUT_TIME + " < " + endTime;

            Cursor c = db.rawQuery(sql, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int id = c.getInt(c.getColumnIndex(FIELD_WORKOUT_ID));
                    int type = c.getInt(c.getColumnIndex(FIELD_WORKOUT_TYPE));
                    long time = c.getLong(c.getColumnIndex(FIELD_WORKOUT_TIME));
                    long duration = c.getLong(c.getColumnIndex(FIELD_WORKOUT_DURATION));

                    Workout item = new Workout();
                    item.id = id;
                    item.type = type;
                    item.time = time;
                    item.duration = duration;
                    workouts.add(item);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception ex){
            Log.d("ERROR RelPIG", "ERROR");
            ex.printStackTrace();
        }
        return workouts;
    }

    public boolean addNewWorkout(Workout item){
        ContentValues cv = new ContentValues();
        cv.put(FIELD_WORKOUT_TYPE, item.type);
        cv.put(FIELD_WORKOUT_TIME, item.time);
        cv.put(FIELD_WORKOUT_DURATION, item.duration);
        long id = insertData(cv, TABLE_WORKOUT);
        return (id >= 0);
    }

    /**
     * Left empty because the schema arrives with the copied asset file; DATABASE_VERSION stays 1,
     * so onUpgrade is not triggered.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
