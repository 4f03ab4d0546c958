package com.calrevel.CallBlockingBlacklist;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's own providers (contacts, call log, SMS inbox) for the tests: one table for each
 * path, made from the first row put in, queried with the code's own projection, selection and order.
 */
public class DeviceProvider extends ContentProvider {
    private SQLiteDatabase db;
    /** Each cursor that query handed out, so that a test can see whether the app closed it. */
    final List<Cursor> cursors = new ArrayList<Cursor>();

    /** Registers one for each authority that the app queries. */
    public static DeviceProvider register(String authority) {
        return Robolectric.buildContentProvider(DeviceProvider.class).create(authority).get();
    }

    /** Adds a row of column, value pairs under the uri. */
    public static void add(String uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Number) {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse(uri), values);
    }

    private static String table(Uri uri) {
        return "t" + uri.getPath().replaceAll("\\W", "_");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        Cursor cursor;
        if (!db.rawQuery("select name from sqlite_master where name=?", new String[] { table(uri) }).moveToFirst()) {
            cursor = new MatrixCursor(projection == null ? new String[] { "_id" } : projection);
        } else {
            cursor = db.query(table(uri), projection, selection, args, null, null, order);
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        StringBuilder columns = new StringBuilder("_id integer primary key");
        for (String key : values.keySet()) {
            columns.append(key.equals("_id") ? "" : ", " + key);
        }
        db.execSQL("create table if not exists " + table(uri) + " (" + columns + ")");
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return query(uri, null, null, null, null) instanceof MatrixCursor ? 0 : db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
